/*
 * Holds the fields of a conversational-search request and exposes them in three forms: a parameter
 * map through getParams, a hand-built JSON object through startChat, and Gson's full serialization
 * through toString. A nested Builder fills a single instance and hands it back from build. Both
 * getParams and startChat send profile_id under the key user_id, while toString keeps the property
 * names.
 */
package mx.com.zaltavan.atgadapterclient.params.personalshopper

import com.google.gson.Gson
import mx.com.zaltavan.atgadapterclient.params.BaseParams

class ConversationalSearchParams : BaseParams() {

    var profile_id: String = ""
    var session_id: String = ""
    var user_query: String = ""
    var visitor_id: String = ""
    var user_name: String = ""

    class Builder {
        /**
         * Created once per Builder; build returns this same object, so setters called after build
         * still change it.
         */
        private val startChatParam: ConversationalSearchParams = ConversationalSearchParams()

        fun setProfileId(userId: String): Builder {
            startChatParam.profile_id = userId
            return this
        }

        fun setSessionId(sessionId: String): Builder {
            startChatParam.session_id = sessionId
            return this
        }

        fun setUserQuery(userQuery: String): Builder {
            startChatParam.user_query = userQuery
            return this
        }

        fun setVisitorId(visitorId: String): Builder {
            startChatParam.visitor_id = visitorId
            return this
        }

        fun setUserName(userName: String): Builder {
            startChatParam.user_name = userName
            return this
        }

        fun build(): ConversationalSearchParams {
            return startChatParam
        }
    }

    override fun getParams(): Map<String, String> {
        // Clears the inherited map so each call lists only the current five values; empty strings
        // are passed to appendParameter as well.
        paramsMap.clear()
        appendParameter("user_id", profile_id)
        appendParameter("session_id", session_id)
        appendParameter("user_query", user_query)
        appendParameter("visitor_id", visitor_id)
        appendParameter("user_name", user_name)
        return super.getParams()
    }

    val startChat: String
        get() {
            // Each non-empty field adds a pair with a trailing comma, with its value quoted and
            // escaped by Gson. For example, if only session_id "a" is set, the result is
            // {"session_id":"a"} once the last comma is cut, and with no fields set the result is
            // {}.
            var json = "{"
            if (profile_id.isNotEmpty()) {
                json += "\"user_id\":${Gson().toJson(profile_id)},"
            }
            if (session_id.isNotEmpty()) {
                json += "\"session_id\":${Gson().toJson(session_id)},"
            }
            if (user_query.isNotEmpty()) {
                json += "\"user_query\":${Gson().toJson(user_query)},"
            }
            if (visitor_id.isNotEmpty()) {
                json += "\"visitor_id\":${Gson().toJson(visitor_id)},"
            }
            if (user_name.isNotEmpty()) {
                json += "\"user_name\":${Gson().toJson(user_name)},"
            }
            if (json[json.length - 1] == ',') {
                json = json.substring(0, json.length - 1)
            }
            json += "}"
            return json
        }

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
