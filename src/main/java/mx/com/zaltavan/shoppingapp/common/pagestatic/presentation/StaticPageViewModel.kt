/*
 * Loads static-page HTML through the repository on an IO thread and publishes Loading, then
 * Success or Error, to htmlLiveData. The goTo methods turn a store URL into a Bundle and open a
 * WebViewNative fragment through ScreenManager. All subscriptions share one CompositeDisposable
 * that onCleared clears, and titles come from a fixed slug-to-string map.
 */
package mx.com.zaltavan.shoppingapp.common.pagestatic.presentation

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.MalformedURLException
import java.net.URL

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.pagestatic.model.Resource
import mx.com.zaltavan.shoppingapp.common.pagestatic.repository.impl.WebViewRepositoryImpl
import mx.com.zaltavan.shoppingapp.common.webviewnative.WebViewNative

class StaticPageViewModel : ViewModel() {

    private val repository = WebViewRepositoryImpl()
    private val compositeDisposable = CompositeDisposable()
    private val _htmlLiveData = MutableLiveData<Resource<String>>()
    private val firebaseString: String
    /**
     * Nullable but set here; goToBlp uses a safe call, so setting this to null makes that method
     * do nothing.
     */
    private var logicViewsManager: LogicViewsManager? = LogicViewsManager()

    val htmlLiveData: LiveData<Resource<String>> get() = _htmlLiveData

    init {
        firebaseString = FirebaseManager.getInstance()
            .getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.HipotecaVerdeCategories)
    }

    /**
     * Splits on the literal delimiter and drops trailing empty parts but keeps leading ones:
     * "/a/b/" gives ["", "a", "b"], and "/" gives an empty array.
     */
    private fun getPartsSplit(source: String, delimiters: String): Array<String> {
        val parts = source.split(delimiters)
        return parts.takeIf { it.isNotEmpty() }?.run {
            // Drops trailing empty parts
            listIterator(size).let {
                while (it.hasPrevious()) {
                    // After previous(), nextIndex() is the index of the element just read, so +1
                    // keeps everything up to the last non-empty part.
                    if (it.previous().isNotEmpty()) return subList(0, it.nextIndex() + 1).toTypedArray()
                }
            }
            kotlin.collections.emptyList<String>().toTypedArray()
        } ?: kotlin.collections.emptyList<String>().toTypedArray()
    }

    fun getStaticPage(key: String, fileName: String) {

        _htmlLiveData.postValue(Resource.Loading())

        // A throwable with no message falls back to its toString, so Error still gets non-null
        // text.
        compositeDisposable.add(
            repository.getStaticPage(key, fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { _htmlLiveData.postValue(Resource.Success(it)) },
                    { _htmlLiveData.postValue(Resource.Error(it.message ?: it.toString())) }
                )
        )

    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    fun goToWVNative(url: String) {
        // Each greedy group takes the rest of the line after its first match:
        // ".../tienda/paginas/garantia" gives key "/paginas/garantia" and title "garantia"; a
        // missing marker gives an empty string.
        val key = Regex("tienda(.*)").find(url)?.groupValues?.get(1) ?: ""
        val title = Regex("paginas/(.*)").find(url)?.groupValues?.get(1) ?: ""

        val args = Bundle().apply {
            putString("title", pickTitle(title, AppContext.getInstance().context))
            putBoolean("navigationBar", false)
            putString("staticPageKey", key)
            putString("url", url)

            putString("fileName", "{$title}.html")
            putString("pageKey", title)
        }

        val wv = WebViewNative.newInstance()

        ScreenManager.getInstance().showFragmentAnimation(
            wv, "WebView{$title}Fragment", true, args
        )
    }

    /**
     * Forwards to requestGoTo with fixed "blp" and "home" arguments, passing the URL and params
     * through unchanged.
     */
    fun goToBlp(plantUrlFirebase: String?, params: String?) {
        logicViewsManager?.requestGoTo(
            plantUrlFirebase,
            "blp",
            null,
            "home",
            null,
            "",
            null,
            null,
            false,
            params
        )
    }

    /**
     * True whenever "tienda/" is later followed by "cat", since the second pattern also covers
     * "catst"; extractUrlParts is stricter, so a URL passing here can still yield nulls there.
     */
    fun isValidBlpPattern(url: String): Boolean = """tienda/.*/catst""".toRegex()
        .containsMatchIn(url) || """tienda/.*/cat""".toRegex().containsMatchIn(url)

    fun extractUrlParts(url: String): Pair<String?, String?> {
        // Needs exactly one segment between "tienda/" and a cat or catst id with at least one
        // digit: "tienda/muebles/cat123" gives ("muebles", "cat123"), while "tienda/x/cat" gives
        // (null, null).
        val regex = """tienda/([^/]+)/(cat(?:st)?\d+)""".toRegex()
        val match = regex.find(url)
        return match?.let {
            val (subLink, id) = it.destructured
            subLink to id
        } ?: (null to null)
    }

    @Throws(MalformedURLException::class)
    fun goToWebViewNative(url: String) {
        // URL throws MalformedURLException for an unparseable string or unknown protocol; only the
        // path is used afterwards, so the query is ignored.
        val uri = URL(url)

        val path = uri.path

        val parts = getPartsSplit(path, "/")

        // The path needs at least three parts after trimming, otherwise indexing throws; "/a/b"
        // gives ["", "a", "b"], so subLink is "b" and itemId "/a/b".
        val subLink = parts[2]
        val itemId = "/" + parts[1] + "/" + parts[2]


        val name = "$subLink.html"
        val tag = "WebView$subLink"
        val pageUrl = "https://www.store.example/tienda$itemId"


        val context = AppContext.getInstance().context

        val title = pickTitle(subLink, context)

        val args = Bundle().apply {
            putString("title", title)
            putBoolean("navigationBar", true)
            putString("staticPageKey", itemId)
            putString("url", pageUrl)

            putString("fileName", name)
            putString("pageKey", subLink)
        }

        ScreenManager.getInstance().showFragmentAnimation(
            WebViewNative.newInstance(), tag, true, args
        )

    }

    /**
     * Any slug not listed, including an empty one, gets the wv_diseno_vas string.
     */
    private fun pickTitle(link: String, context: Context): String {
        return when (link) {
            "garantia" -> context.getString(R.string.warranty)
            "comunicado" -> context.getString(R.string.title_cnc)
            "diprofesionales" -> context.getString(R.string.wv_diseno_profesionales)
            "diseno-interiores" -> context.getString(R.string.wv_diseno_interiores)
            "sostenibilidad" -> context.getString(R.string.sostenibilidad)
            "envio-gratis" -> context.getString(R.string.wv_envio_gratis)
            else -> context.getString(R.string.wv_diseno_vas)
        }
    }

    companion object
}
