/*
 * Dims an activity's content with a grey overlay that leaves a padded rectangle around a target
 * view uncovered, and draws an arrow and a rounded title-and-message bubble beside that rectangle.
 * The set method checks the target by id. After a 100 ms post, it reads the target's size and
 * window position and renders SetView into a full-size ComposeView, which is added to the
 * activity's content view under a fixed id. SetView stores the padded rectangle in the view model
 * and reads it back as collected state, and SetGreyFrame and SetMessage use that state to cut the
 * hole and place the bubble on the side with more room. Tapping the overlay reports the click to
 * the listener and then calls remove.
 */
package mx.com.zaltavan.shoppingapp.common.toolTipNewFunction

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Size
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.core.view.ViewCompat
import mx.com.zaltavan.shoppingapp.R

/**
 * Muestra un tooltip sobre una vista de la actividad, oscureciendo el resto de la pantalla.
 */
class ComposableToolTipNewFunction(
    activity: Activity,
    private val viewModelToolTipNewFunction: ViewModelToolTipNewFunction,
    private val onComposableToolTipNewFunctionChanges: OnComposableToolTipNewFunctionChanges?


) {
    /**
     * Padding in pixels added to every side of the target's rectangle; for example, a 100 by 40
     * view gives a 120 by 60 hole.
     */
    private val PLUS_AREA = 10
    /**
     * The activity's content view. Bubble placement is measured against its height and width, and
     * it is cast to ViewGroup when the overlay is added or removed.
     */
    private val rootView: View =
        activity.window.decorView.findViewById<View>(android.R.id.content)
    /**
     * Fixed id that marks the overlay ComposeView; getOrCreateComposeViewContent only creates one
     * when no view with this id is found, and remove looks it up by the same id.
     */
    private val ID_VIEW_CONTENT = 1010101234

    /**
     * Declares the full-screen layout only when isComposeVisible is true, but always stores the
     * padded rectangle in the view model. Sizes are in pixels, and both location arrays are window
     * coordinates. Example: a 100x40 target at window (50, 300) under a root at (0, 80) is stored
     * as width 120, height 60, x 40, y 210.
     */
    @Composable
    fun SetView(
        width: Int, height: Int,
        title: String,
        message: String,
        tag: String,
        @Size(value = 2) rootViewLocation: IntArray,
        @Size(value = 2) TransparentBoxLocation: IntArray,
        isComposeVisible: Boolean,
    ) {
        // The rectangle drawn comes from this collected state, converted from pixels to dp, not
        // from the parameters. The write to the view model happens after the layout is declared,
        // so each pass draws with the value the state held when it was read.
        val modifierDataToTransparentBox =
            viewModelToolTipNewFunction.modifierDataToTransparentBox.collectAsState()
        val density = LocalDensity.current
        val x = with(density) { modifierDataToTransparentBox.value.x.toDp() }
        val y = with(density) { modifierDataToTransparentBox.value.y.toDp() }
        val widthDp = with(density) { modifierDataToTransparentBox.value.width.toDp() }
        val heightDp = with(density) { modifierDataToTransparentBox.value.height.toDp() }

        if (isComposeVisible) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
            ) {
                val (
                    paddingTransparentBox, topLeft, bottomLeft,
                    topRight, bottomRight, arrow, box
                ) = createRefs()
                // Invisible box placed at the stored rectangle, offset from the parent's top-left
                // by the margins x and y; the grey frame and the arrow attach to its edges.
                Box(modifier = Modifier
                    .width(widthDp)
                    .height(heightDp)
                    .background(Color.Transparent)
                    .constrainAs(paddingTransparentBox) {
                        start.linkTo(parent.start, margin = x)
                        top.linkTo(parent.top, margin = y)
                    }
                )
                SetGreyFrame(paddingTransparentBox, topLeft, bottomLeft, topRight, bottomRight)
                SetMessage(paddingTransparentBox, arrow, box, title, message, tag)
            }
        }
        //Calcula un area mayor para optimizar lo que se ve.
        viewModelToolTipNewFunction.setModifierDataToTransparentBox(
            width + PLUS_AREA * 2,
            height + PLUS_AREA * 2,
            TransparentBoxLocation[0] - rootViewLocation[0] - PLUS_AREA,
            TransparentBoxLocation[1] - rootViewLocation[1] - PLUS_AREA
        )
    }

    /**
     * Picks the bubble's side by comparing the free space in pixels around the stored rectangle:
     * first vertically, then horizontally.
     */
    @Composable
    fun ConstraintLayoutScope.SetMessage(
        paddingScreen: ConstrainedLayoutReference,
        refArrow: ConstrainedLayoutReference,
        refContent: ConstrainedLayoutReference,
        title: String,
        message: String,
        tag: String

    ) {
        val modifierDataToTransparentBox =
            viewModelToolTipNewFunction.modifierDataToTransparentBox.collectAsState()

        // Holds the free space below the rectangle, while isValRightTransparentBox holds the space
        // above it. Example: root height 2000, y 210 and height 60 give 1730 below against 210
        // above, so isTopHigh is 1 and the bubble goes underneath.
        val isVaLeftTransparentBox =
            rootView.height -
                    modifierDataToTransparentBox.value.y - modifierDataToTransparentBox.value.height
        val isValRightTransparentBox = modifierDataToTransparentBox.value.y
        val isTopHigh =
            privateSpace1GreaterThanOrEqualsToSpace2(isVaLeftTransparentBox, isValRightTransparentBox)

        // Free space to the left of the rectangle; the next value is the free space to its right,
        // both in pixels.
        val isVaLeftTransparentBoxHorizontal = modifierDataToTransparentBox.value.x
        val isValRightTransparentBoxHorizontal =
            rootView.width -
                    modifierDataToTransparentBox.value.x - modifierDataToTransparentBox.value.width

        // This is 1 when the left has more room, -1 when the right has more, and 0 when they are
        // equal. For root width 1080, x 40 and width 120, it is -1 (40 against 920).
        val isHorizontal =
            privateSpace1GreaterThanOrEqualsToSpace2(
                isVaLeftTransparentBoxHorizontal,
                isValRightTransparentBoxHorizontal
            )


        // ICON ARROW
        Image(
            modifier = Modifier
                .size(20.dp)
                .rotate(if (isTopHigh != -1) 0f else 180f)
                .constrainAs(refArrow) {
                    start.linkTo(paddingScreen.start)
                    end.linkTo(paddingScreen.end)
                    // With at least as much room below (isTopHigh 1 or 0), the arrow sits
                    // unrotated under the rectangle. Otherwise it is turned 180 degrees and sits
                    // above it. In both cases it is centred horizontally on the rectangle.
                    if (isTopHigh != -1) {
                        top.linkTo(paddingScreen.bottom)
                    } else {
                        bottom.linkTo(paddingScreen.top)
                    }
                },
            painter = painterResource(id = R.drawable.ic_top_tooltip),
            colorFilter = ColorFilter.tint(colorResource(R.color.lightblue3), BlendMode.SrcIn),
            contentDescription = "180F"
        )

        //CHAT CONTENT
        ConstraintLayout(modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .constrainAs(refContent) {
                if (isTopHigh != -1) {
                    // The negative 2 dp margin pulls the bubble 2 dp into the arrow on whichever
                    // side it attaches.
                    top.linkTo(refArrow.bottom, margin = -2.dp)
                } else {
                    bottom.linkTo(refArrow.top, margin = -2.dp)
                }

                // With more room on the left (1), the bubble's end aligns with the rectangle's
                // end, so it extends leftwards. With more room on the right (-1), its start aligns
                // with the rectangle's start, so it extends rightwards. With equal room, it starts
                // 50 dp left of the arrow.
                when (isHorizontal) {
                    0 -> {
                        start.linkTo(refArrow.start, margin = -50.dp)
                    }

                    1 -> {
                        end.linkTo(paddingScreen.end)
                    }

                    else -> {
                        start.linkTo(paddingScreen.start)
                    }
                }
            }
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(id = R.color.lightblue3))
            .border(
                BorderStroke(5.dp, colorResource(id = R.color.lightblue3)),
                RoundedCornerShape(10.dp)
            )

            .padding(horizontal = 16.dp, vertical = 10.dp)

        ) {
            val (refTitle, refDescription) = createRefs()

            Text(
                modifier = Modifier
                    .wrapContentHeight()
                    .constrainAs(refTitle) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)

                        top.linkTo(parent.top)
                    },
                text = title,
                style = TextStyle(
                    fontFamily = FontFamily(
                        Font(R.font.roboto_bold, weight = FontWeight.Bold)
                    )
                ),
                fontSize = 15.sp,
                color = colorResource(id = R.color.blue_88cedc),
                textAlign = TextAlign.Center

            )



            // The message is fixed at 150 dp wide and sits 10 dp below the title, so longer text
            // makes the bubble taller rather than wider.
            Text(
                modifier = Modifier
                    .wrapContentHeight()
                    .width(150.dp)
                    .constrainAs(refDescription) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)

                        top.linkTo(refTitle.bottom, margin = 10.dp)
                    },
                text = message,
                style = TextStyle(
                    fontFamily = FontFamily(
                        Font(
                            R.font.roboto,
                            weight = FontWeight.Normal
                        )
                    )
                ),
                fontSize = 15.sp,
                color = colorResource(id = R.color.blue_88cedc),
                textAlign = TextAlign.Center

            )
        }
        // A width above zero means a rectangle has been stored. This body runs again on every
        // recomposition, so the listener can receive isShowingToolTip(true) more than once for the
        // same tooltip.
        if (modifierDataToTransparentBox.value.width > 0)
            onComposableToolTipNewFunctionChanges?.isShowingToolTip(true, tag = tag)
    }

    /**
     * Three-way comparison that returns 1, -1 or 0 when the first argument is greater, smaller or
     * equal. SetMessage branches on all three results.
     */
    private fun privateSpace1GreaterThanOrEqualsToSpace2(isVaLeftTransparentBox: Int, isValRightTransparentBox: Int): Int {
        return if (isVaLeftTransparentBox > isValRightTransparentBox) {
            1
        } else if (isVaLeftTransparentBox < isValRightTransparentBox) {
            -1
        } else {
            0
        }
    }

    /**
     * Tiles the area around the rectangle with four grey boxes in a pinwheel, each sized by
     * fillToConstraints between its links. Together they cover the parent once and leave only the
     * rectangle clear.
     */
    @Composable
    fun ConstraintLayoutScope.SetGreyFrame(
        transparentBox: ConstrainedLayoutReference,
        topLeft: ConstrainedLayoutReference, bottomLeft: ConstrainedLayoutReference,
        topRight: ConstrainedLayoutReference, bottomRight: ConstrainedLayoutReference
    ) {
        //gray_transparent
        Box(
            modifier = Modifier
                .background(colorResource(R.color.gray_transparent))
                .constrainAs(topLeft) {

                    // Top strip: from the parent's left edge to the rectangle's right edge, above
                    // the rectangle.
                    start.linkTo(parent.start)
                    end.linkTo(transparentBox.end)

                    top.linkTo(parent.top)
                    bottom.linkTo(transparentBox.top)

                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
        )
        Box(
            modifier = Modifier
                .background(colorResource(R.color.gray_transparent))
                .constrainAs(bottomLeft) {
                    // Left strip: left of the rectangle, from the top strip's bottom down to the
                    // parent's bottom.
                    start.linkTo(parent.start)
                    end.linkTo(transparentBox.start)

                    top.linkTo(topLeft.bottom)
                    bottom.linkTo(parent.bottom)

                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
        )
        Box(
            modifier = Modifier
                .background(colorResource(R.color.gray_transparent))
                .constrainAs(bottomRight) {
                    // Bottom strip: starts where the left strip ends, which is the rectangle's
                    // left edge, and runs below the rectangle to the parent's right edge.
                    start.linkTo(bottomLeft.end)
                    end.linkTo(parent.end)

                    top.linkTo(transparentBox.bottom)
                    bottom.linkTo(parent.bottom)

                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
        )
        Box(modifier = Modifier
            .background(colorResource(R.color.gray_transparent))
            .constrainAs(topRight) {
                // Right strip: right of the rectangle, from the parent's top down to the bottom
                // strip's top, which is the rectangle's bottom edge.
                start.linkTo(transparentBox.end)
                end.linkTo(parent.end)

                top.linkTo(parent.top)
                bottom.linkTo(bottomRight.top)

                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        )
    }

    /**
     * Does nothing unless findViewInRoot accepts the view. Otherwise it posts to the current
     * thread's looper, or to the main looper if the thread has none. 100 ms later it reads the
     * view's size and window position and replaces the overlay's content.
     */
    fun set(
        viewToAddToolTip: View, title: String, message: String, tag: String
    ) {
        if (findViewInRoot(viewToAddToolTip)) {
            Handler((Looper.myLooper() ?: Looper.getMainLooper())).postDelayed({
                val rootViewContent = getOrCreateComposeViewContent(tag)
                val x = viewToAddToolTip.width
                val y = viewToAddToolTip.height

                val rootViewLocation = IntArray(2)
                val transparentBoxLocation = IntArray(2)
                // Both locations are window coordinates, so SetView subtracts the root's location
                // from the view's to get the view's offset inside the content view.
                rootView.getLocationInWindow(rootViewLocation)
                viewToAddToolTip.getLocationInWindow(transparentBoxLocation)


                rootViewContent.setContent {
                    // The visibility flag is whether the ComposeView has child views when this
                    // content is composed. A false value skips the layout but still stores the
                    // rectangle.
                    SetView(
                        x, y,
                        title, message, tag, rootViewLocation, transparentBoxLocation,
                        rootViewContent.childCount != 0
                    )
                }
            }
                , 100L)
        }
    }

    /**
     * Returns the overlay, creating it at full size with a click listener and adding it to the
     * content view if no view with the fixed id exists. Elevation 50 is applied on every call, so
     * the overlay draws above siblings with lower elevation.
     */
    private fun getOrCreateComposeViewContent(tag: String): ComposeView {
        // Créame el ComposeView en el rootView de la actividad
        if (null == rootView.findViewById<ComposeView>(ID_VIEW_CONTENT)) {
            val context = rootView.context
            val newComposeView = ComposeView(context)
            newComposeView.id = ID_VIEW_CONTENT
            val layoutParams =
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_PARENT,
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            newComposeView.layoutParams = layoutParams
            // When the overlay is clicked.
            newComposeView.setOnClickListener {
                // The listener keeps the tag from the call that created the overlay. Later set
                // calls that reuse this view do not replace the listener, so clicked reports that
                // first tag until remove detaches the overlay.
                onComposableToolTipNewFunctionChanges?.clicked(tag)
                remove()
            }
            (rootView as ViewGroup).addView(newComposeView)
        }
        val rootViewContent = rootView.findViewById<ComposeView>(ID_VIEW_CONTENT)
        ViewCompat.setElevation(rootViewContent, 50f) // definir el z-index
        return rootViewContent
    }

    /**
     * Clears the overlay's children and detaches it from the content view, and does nothing when
     * no overlay exists. The next set call then creates a fresh overlay whose listener holds that
     * call's tag.
     */
    fun remove() {
        rootView.findViewById<ComposeView>(ID_VIEW_CONTENT)?.let {
                rootViewContent ->
            rootViewContent.removeAllViews()
            (rootView as ViewGroup).removeView(rootViewContent)
        }
    }

    /**
     * Matches by id only. A view with NO_ID is rejected, and any view under the content view with
     * the same id makes the check pass, even if it is a different instance.
     */
    private fun findViewInRoot(view: View): Boolean {
        if (view.id == View.NO_ID) {
            return false
        }
        return rootView.findViewById<View>(view.id) != null
    }

    /**
     * Callbacks for the host. SetMessage calls isShowingToolTip once the stored rectangle has a
     * width, and tapping the overlay calls clicked just before remove.
     */
    interface OnComposableToolTipNewFunctionChanges {
        fun isShowingToolTip(isShowingToolTip: Boolean, tag: String)
        fun clicked(tag: String)
    }

}
