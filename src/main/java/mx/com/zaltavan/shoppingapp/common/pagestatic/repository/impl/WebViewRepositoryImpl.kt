/*
 * Serves static page HTML from a file in app-internal storage, built from a raw resource template.
 * When subscribed, the Single from getStaticPage makes sure the file exists and reads it. It also
 * reads the template with its newlines stripped. When the stored text is not identical to that
 * stripped template, it fetches the page through ApiWebView and waits for the result. It then
 * rewrites store links, puts the content into the template's placeholder, writes the file and
 * reads it back, emitting whatever the file finally holds.
 */
package mx.com.zaltavan.shoppingapp.common.pagestatic.repository.impl

import io.reactivex.Single

import java.io.File
import java.io.InputStream

import mx.com.zaltavan.atgadapterclient.dto.staticpages.StaticPageParams
import mx.com.zaltavan.atgadapterclient.dto.staticpages.StaticPageResponseDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.pagestatic.repository.data.ApiWebView
import mx.com.zaltavan.shoppingapp.utils.RxUtils

class WebViewRepositoryImpl {

    private val apiWebView: ApiWebView = ApiWebView()
    /**
     * The app's internal files directory, resolved once when the repository is constructed.
     */
    private val path: String =
        AppContext.getInstance().context.filesDir.absolutePath

    /**
     * Returns the content of the internal file [fileName]. When it is empty or differs from the
     * template, the page [key] is fetched and written into the template first.
     */
    fun getStaticPage(key: String, fileName: String): Single<String> {

        return Single.create { emitter ->
            val file = File(path, fileName)
            Utilities.createFileIfNotExist(file)
            var fileContent = Utilities.getInternalFileContent(fileName)
            val fileTemplate: InputStream =
                AppContext.getInstance().context.resources.openRawResource(R.raw.staticpage_template)
            val fileTemplateContent: String =
                Utilities.stringFromStream(fileTemplate).replace("\n", "")

            if (fileContent!!.isEmpty() || fileContent != fileTemplateContent) {
                val staticPageParams = StaticPageParams()
                staticPageParams.setPage(key)
                // The result is cast to StaticPageResponseDto; any other DTO type returned by the
                // service throws ClassCastException and fails the Single.
                val response =
                    RxUtils.sync(apiWebView.getStaticPage(staticPageParams)) as StaticPageResponseDto
                val content: String = response.richContent!!.replace(
                    "href=\"/tienda/",
                    "href=\"https://tienda/"
                )
                Utilities.writeOnInternalFile(
                    file,
                    fileTemplateContent.replace("<CONTENT />", content)
                )
                // Reading back makes the emitted value exactly what was written to disk.
                fileContent = Utilities.getInternalFileContent(fileName)
            }

            emitter.onSuccess(fileContent)

        }
    }
}
