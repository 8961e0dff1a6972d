/*
 * Shows a modal size guide built from a SizeGuideContent passed in the launching intent, with two
 * tabs that swap between a how-to-measure panel and size tables. onCreate binds the views and
 * reads the content, then initViews adds both tabs, fills the measuring panel once directly and
 * registers a tab listener. Choosing the search-size tab hides rlMedirte, shows rlMySize and
 * rebuilds the tables through createTableSizeGuides, which hands row building to createTable or
 * createTableGeneric. Choosing the other tab clears and refills the numbered measuring steps. The
 * close button and the back key both end the modal with a cancelled result and a slide-down
 * transition.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Content;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.SizeGuideContent;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

public class ModalGuideSizeActivity extends BaseActivity {

	/**
	 * Extras key under which the launching intent puts the Parcelable SizeGuideContent. onCreate
	 * calls getParcelable on getExtras() with no check, so the intent must carry extras.
	 */
	public static String GUIDE_JSON = "GuideJson";

	LinearLayout layoutGuideSize;
	LinearLayout linearLayoutContent;
	ImageView imgMainImage;
	TextView tvDescription;
	TextView descriptionA;
	RelativeLayout relative_viewpager;
	RelativeLayout rlMedirte;
	RelativeLayout rlMySize;
	TableLayout tbl1;
	TableLayout tbl2;
	LinearLayout btnClose = null;
	TabLayout tabLayoutGuideSize;
	/**
	 * Read once in onCreate and reused on every tab switch; the tables and the steps are rebuilt
	 * from it each time rather than kept.
	 */
	private SizeGuideContent sizeGuideJson;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modal_guide_size);
		//UI variables
		btnClose = (LinearLayout) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(closeModal);
		relative_viewpager = (RelativeLayout) findViewById(R.id.relative_viewpager);
		rlMedirte = (RelativeLayout) findViewById(R.id.rlMedirte);
		rlMySize = (RelativeLayout) findViewById(R.id.rlMySize);
		tvDescription = (TextView) findViewById(R.id.tv_description);
		descriptionA = (TextView) findViewById(R.id.descriptionA);
		imgMainImage = (ImageView) findViewById(R.id.img_main_image);
		linearLayoutContent = (LinearLayout) findViewById(R.id.linearLayoutContent);
		layoutGuideSize = (LinearLayout) findViewById(R.id.layout_guide_size);


		//Initialize data
		Bundle b = getIntent().getExtras();
		// Must be read before initViews, which uses it at once to fill the first tab.
		sizeGuideJson = b.getParcelable(GUIDE_JSON);

		//Init
		initViews();
	}

	/**
	 * init all views
	 */
	private void initViews() {
		tabLayoutGuideSize = findViewById(R.id.tabLayoutGuideSize);
		// Tabs are told apart later by comparing their text, not by their position, so this order
		// only affects display.
		tabLayoutGuideSize.addTab(tabLayoutGuideSize.newTab().setText(R.string.title_tab_other_guide_size));
		tabLayoutGuideSize.addTab(tabLayoutGuideSize.newTab().setText(R.string.title_tab_other_serch_size));
		//init data
		howToMeasureYou(sizeGuideJson);
		// The first tab becomes selected as it is added, before this listener exists, so no
		// callback fires for it; that is why howToMeasureYou is called directly before the
		// listener is registered.
		tabLayoutGuideSize.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab p_tab) {
				// Compared ignoring case against the search-size title; any other tab text, the
				// guide tab included, takes the else branch.
				if (p_tab.getText().toString().equalsIgnoreCase(getString(R.string.title_tab_other_serch_size))) {
					rlMedirte.setVisibility(View.GONE);
					rlMySize.setVisibility(View.VISIBLE);
					// Runs on every selection of this tab; createTableSizeGuides clears each table
					// before filling it, so switching back and forth does not stack rows.
					createTableSizeGuides(sizeGuideJson);
				} else {
					rlMedirte.setVisibility(View.VISIBLE);
					rlMySize.setVisibility(View.GONE);
					// Cleared first because howToMeasureYou only appends step views; without this
					// each return to the tab would repeat every step.
					linearLayoutContent.removeAllViews();
					howToMeasureYou(sizeGuideJson);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab p_tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab p_tab) {

			}
		});
	}

	/**
	 * Main method to fill table
	 *
	 * @param p_SizeGuideData size guide data to show in the tables
	 */
	private void createTableSizeGuides(SizeGuideContent p_SizeGuideData) {
		// A table is built only when its title field is non-null. tbl1 gets the layout with a
		// caption row and tbl2 the generic one.
		if (p_SizeGuideData.getMainTitle() != null) {
			tbl1 = (TableLayout) findViewById(R.id.tallas_tbl);
			tbl1.removeAllViews();
			createTable(p_SizeGuideData.getMainTitle(), p_SizeGuideData.getCaption(), p_SizeGuideData.getTitles(), p_SizeGuideData.getTableContent(), tbl1);
		}
		if (p_SizeGuideData.getMainTitleA() != null) {
			tbl2 = (TableLayout) findViewById(R.id.tallas_tbl2);
			tbl2.removeAllViews();
			createTableGeneric(p_SizeGuideData.getMainTitleA(), p_SizeGuideData.getTitlesA(), p_SizeGuideData.getTableContentA(), tbl2);
		}
		// A non-null caption clears and rebuilds tbl1 again. When both the main title and the
		// caption are set, tbl1 still ends with a single copy of its rows, because removeAllViews
		// runs before each build.
		if (p_SizeGuideData.getCaption() != null) {
			tbl1 = (TableLayout) findViewById(R.id.tallas_tbl);
			tbl1.removeAllViews();
			createTable(p_SizeGuideData.getMainTitle(), p_SizeGuideData.getCaption(), p_SizeGuideData.getTitles(), p_SizeGuideData.getTableContent(), tbl1);
		}
	}

	/**
	 * Create Main Title, Caption Title, Contents and dimension Title on the Scroll view
	 *
	 * @param t_stWhichSize   Value for Specify what size is
	 * @param t_stCaptionName caption on table
	 * @param t_alMeassures   Measures sizes row
	 * @param t_alValueTablesizeGuide table data
	 * @param p_Table Table to fill data and position
	 */
	public void createTable(String t_stWhichSize, String t_stCaptionName,
			List<String> t_alMeassures, List<List<String>> t_alValueTablesizeGuide, TableLayout p_Table) {
		TableRow tableRow;
		TextView textSupportTing;
		//Set defined layout for the texts to display
		TableRow.LayoutParams trParamsNodos = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f);
		// Every row and cell shares trParamsNodos, whose weight of 1 gives each cell an equal
		// share of the row; a header of four measures gives each cell a quarter.
		tableRow = new TableRow(this);
		tableRow.setLayoutParams(trParamsNodos);

		//add title main
		TextView textSupportTing0 = new TextView(this, null, 0, R.style.TablerowTextStyleTitle);
		textSupportTing0.setLayoutParams(trParamsNodos);
		textSupportTing0.setText(t_stWhichSize);
		tableRow.addView(textSupportTing0);
		// Rows are added in a fixed order: main title, caption, measures header, then one row per
		// inner content list. For measures [Talla, Busto] and content [[S, 80], [M, 84]] the table
		// ends with five rows.
		p_Table.addView(tableRow);

		//add Title -> create a new row and put the title
		TableRow tableRow2 = new TableRow(this);
		tableRow2.setLayoutParams(trParamsNodos);
		//add title main
		TextView textSupportTing00 = new TextView(this, null, 0, R.style.TablerowTextStyleTitle);
		textSupportTing00.setLayoutParams(trParamsNodos);
		textSupportTing00.setText(t_stCaptionName);
		tableRow2.addView(textSupportTing00);
		p_Table.addView(tableRow2);


		//creating title table
		tableRow = new TableRow(this);
		tableRow.setLayoutParams(trParamsNodos);
		// An empty measures list still adds a header row, just with no cells.
		for (String stTextField : t_alMeassures) {
			textSupportTing = new TextView(this, null, 0, R.style.TablerowTextStyle);
			textSupportTing.setText(stTextField);
			textSupportTing.setLayoutParams(trParamsNodos);
			tableRow.addView(textSupportTing);
		}
		p_Table.addView(tableRow);

		//add content rows
		for (int iCont = 0; iCont < t_alValueTablesizeGuide.size(); iCont++) {
			// Inner lists are not checked against the header length, so rows may hold different
			// numbers of cells.
			tableRow = new TableRow(this);
			tableRow.setLayoutParams(trParamsNodos);
			for (String stTextField : t_alValueTablesizeGuide.get(iCont)) {
				textSupportTing = new TextView(this, null, 0, R.style.TablerowTextStyle);
				textSupportTing.setText(stTextField);
				textSupportTing.setLayoutParams(trParamsNodos);
				tableRow.addView(textSupportTing);
			}
			p_Table.addView(tableRow);
		}
	}

	/**
	 * Create just one table.
	 *
	 * @param t_stWhichSize           Value for Specify what size is
	 * @param t_alMeassures           Measures sizes row
	 * @param t_alValueTablesizeGuide table data
	 * @param p_Table                 Table to fill data and position
	 */
	public void createTableGeneric(String t_stWhichSize,
			List<String> t_alMeassures,
			List<List<String>> t_alValueTablesizeGuide, TableLayout p_Table) {
		TableRow tableRow;
		TextView textSupportTing;
		//Set defined layout for the texts to display
		TableRow.LayoutParams trParamsNodos = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f);
		// Same steps as createTable without the caption row, so the example of measures [Talla,
		// Busto] and two content rows gives four rows here.
		tableRow = new TableRow(this);
		tableRow.setLayoutParams(trParamsNodos);

		//add title main
		TextView textSupportTing0 = new TextView(this, null, 0, R.style.TablerowTextStyleTitle);
		textSupportTing0.setLayoutParams(trParamsNodos);
		textSupportTing0.setText(t_stWhichSize);
		tableRow.addView(textSupportTing0);
		p_Table.addView(tableRow);

		//creating title table
		tableRow = new TableRow(this);
		tableRow.setLayoutParams(trParamsNodos);
		for (String stTextField : t_alMeassures) {
			textSupportTing = new TextView(this, null, 0, R.style.TablerowTextStyle);
			textSupportTing.setText(stTextField);
			textSupportTing.setLayoutParams(trParamsNodos);
			tableRow.addView(textSupportTing);
		}
		p_Table.addView(tableRow);

		//add content rows
		for (int iCont = 0; iCont < t_alValueTablesizeGuide.size(); iCont++) {
			tableRow = new TableRow(this);
			tableRow.setLayoutParams(trParamsNodos);
			for (String stTextField : t_alValueTablesizeGuide.get(iCont)) {
				textSupportTing = new TextView(this, null, 0, R.style.TablerowTextStyle);
				textSupportTing.setText(stTextField);
				textSupportTing.setLayoutParams(trParamsNodos);
				tableRow.addView(textSupportTing);
			}
			p_Table.addView(tableRow);
		}
	}

	/**
	 * Empty body: nothing on this screen reacts to this call.
	 */
	@Override
	public void bagAnimationUpdate() {

	}

	View.OnClickListener closeModal = new View.OnClickListener() {
		public void onClick(View view) {
			setResult(RESULT_CANCELED, null);
			finish();
			// The null data with RESULT_CANCELED means the caller gets no result data.
			// overridePendingTransition comes right after finish() so that hold and pop_down_out
			// replace the default exit animation.
			overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
		}
	};

	/**
	 * Appends one inflated guidesize_info view per Content entry to linearLayoutContent, numbered
	 * from 1. Three entries give icons 1, 2 and 3. It never clears the container, so callers must
	 * clear it first.
	 */
	private void howToMeasureYou(SizeGuideContent contentGuideSize) {
		tvDescription.setText(contentGuideSize.getDescription());
		descriptionA.setText(contentGuideSize.getDescriptionA());
		// If the image cannot be loaded, Picasso shows ic_silueta in its place.
		Picasso.get().load(contentGuideSize.getMainImage()).error(R.drawable.ic_silueta).into(imgMainImage);

		int index = 1;
		for (Content content : contentGuideSize.getContent()) {
			View layout = (View) getLayoutInflater().inflate(R.layout.guidesize_info, null, false);
			TextView txtNumber = (TextView) layout.findViewById(R.id.txtNumberIcon);
			txtNumber.setText(Integer.toString(index));

			TextView txtTitle = (TextView) layout.findViewById(R.id.titleinfo);
			txtTitle.setText(content.title);

			TextView txtContent = (TextView) layout.findViewById(R.id.txtContent);
			txtContent.setText(content.content);

			linearLayoutContent.addView(layout);
			index = index + 1;
		}
	}

	/**
	 * Close the modal with the slide-down transition
	 */
	@Override
	public void onBackPressed() {
		// Does the same as closeModal and does not call super, so the default back handling is
		// replaced entirely.
		setResult(RESULT_CANCELED, null);
		finish();
		overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
	}
}
