/*
 * Holds a base path URL and an API key, both empty strings until they are assigned.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.home

class PSApigeeConfigInfo {
    var basePathUrl: String = ""
    var apiKey: String = ""
}
