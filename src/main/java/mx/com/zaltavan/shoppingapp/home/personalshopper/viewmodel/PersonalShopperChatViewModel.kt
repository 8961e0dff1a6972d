package mx.com.zaltavan.shoppingapp.home.personalshopper.viewmodel

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.telrofen.welcome_sdk.ui.BaseViewModel
import com.mitedor.apigeeshoppings.ApigeeAdapterClient
import com.mitedor.apigeeshoppings.ApigeeAdapterClientController
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import com.mitedor.apigeeshoppings.dto.personalshopper.StartChatDto
import com.mitedor.apigeeshoppings.dto.personalshopper.SuggestedPromptsDto

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceData
import mx.com.zaltavan.shoppingapp.home.personalshopper.FirestoreManagerPS
import mx.com.zaltavan.shoppingapp.home.personalshopper.model.BubbleItem
import mx.com.zaltavan.shoppingapp.home.personalshopper.model.ChatMapper
import mx.com.zaltavan.shoppingapp.home.personalshopper.model.ChatMessage

/**
 * Chat ViewModel. It follows the session's messages and session document in Firestore and receives
 * web service responses as the Apigee listener.
 */
class PersonalShopperChatViewModel : BaseViewModel(), ApigeeAdapterClientController.ApigeeAdapterClientListener {

    companion object {
        private var TAG = "PersonalShopperChatViewModel"

        /**
         * Variables para repositorio de firestore
         */
        private const val collectionMessage = "conversational_messages_sbb"
        private const val collectionSession = "conversational_sessions_sbb"
        private const val sessionIdParam = "session_id"
        private const val stateParam = "is_active"
        private const val stateParamValue = "true"
        private const val orderByParam1 = "created_at"
    }

    private var firestoreDb: FirebaseFirestore? = null
    private var firestoreManagerPS: FirestoreManagerPS? = null

    /**
     * Becomes true after any snapshot callback, including an error or an empty result. detach
     * resets it.
     */
    var firstCallFromDB = false
        private set

    /**
     * Last known existence of the session document, compared against each new snapshot.
     */
    private var isSessionExist = false

    private var listenerCurrentSession: ListenerRegistration? = null
    private var listenerMessageHistory: ListenerRegistration? = null

    // Mensajes del chat, se emite según cambios en Firestore
    val messages = MutableLiveData<List<BubbleItem>>()

    // Lista de recomendaciones para un nuevo chat
    private val _suggestedPromptList = MutableLiveData<List<SuggestedPromptsDto.SuggestedPrompt>?>()

    val suggestedPromptList: LiveData<List<SuggestedPromptsDto.SuggestedPrompt>?> = _suggestedPromptList

    // Indica si la session aun esta disponible
    private val _isSessionAviable = MutableLiveData<Boolean>()
    val isSessionAviable: LiveData<Boolean> = _isSessionAviable

    // Indica si se muestra la vista cargando bolitas
    val isShowLoading = MutableLiveData<Boolean>()

    /**
     * Inicializa el modelo obteniendo la instancia de Firestore y configurando el estado inicial de tracking.
     */
    fun init() {
        // Tracking starts as true for a new chat, and sendMessage sets it to false.
        PropertiesManager.getInstance().writeProperty(PropertiesManager.StoredProperty.ConversationalSearchTracking, true)

        getFirestoreDB()
    }

    /**
     * Inicializa firestore
     **/
    fun getFirestoreDB() {
        firestoreManagerPS = FirestoreManagerPS.getInstance()
        firestoreDb = firestoreManagerPS?.getConnectionDB()
    }

    /**
     * Inicia el listener para recibir mensajes de Firestore y actualiza la LiveData cuando hay cambios.
     * Transforma los mensajes en BubbleItem usando ChatMapper
     * @param session Id de la session
     */
    private fun startListenMessage(session: String?) {
        // A null or blank id clears the chat and hides the loader instead of querying.
        if (session.isNullOrBlank()) {
            messages.postValue(emptyList())
            isShowLoading.postValue(false)

            return
        }

        // The loader stays visible until the snapshot listener posts a result.
        isShowLoading.postValue(true)

        //Obtener la referencia de la coleccion
        val collection: CollectionReference = firestoreDb?.collection(collectionMessage) ?: return

        //Hacer la consulta con where session_id
        listenerMessageHistory?.remove()
        listenerMessageHistory = collection.whereEqualTo(sessionIdParam, session).whereEqualTo(stateParam, stateParamValue).orderBy(orderByParam1, Query.Direction.ASCENDING).limitToLast(20).addSnapshotListener { snapshot, error ->
            firstCallFromDB = true

            if (error != null) {
                messages.postValue(emptyList())
                isShowLoading.postValue(false)
                return@addSnapshotListener
            }

            if (snapshot == null || snapshot.isEmpty) {
                messages.postValue(emptyList())
                isShowLoading.postValue(false)

                return@addSnapshotListener
            }

            // A document that fails to convert or map is dropped rather than failing the list, so
            // a non-empty snapshot can still post an empty list.
            val items = snapshot.documents.mapNotNull { document ->
                try {
                    document.toObject(ChatMessage::class.java)?.let {
                        ChatMapper.map(it)
                    }
                } catch (_: Exception) {
                    null
                }
            }

            messages.postValue(items)
            isShowLoading.postValue(false)
        }
    }

    /**
     * Inicia el listener de firestore para validar si la session esta vigente
     */
    private fun startListenSession() {
        viewModelScope.launch {
            val session = getSessionIdAsync()

            if (session.isNullOrEmpty()) {
                return@launch
            }

            // Returns quietly when Firestore was not obtained, so init must run before initChat.
            val collection: DocumentReference = firestoreDb?.collection(collectionSession)?.document(session) ?: return@launch

            listenerCurrentSession?.remove()
            listenerCurrentSession = collection.addSnapshotListener { snapshot, error ->
                if (error != null || snapshot == null) return@addSnapshotListener

                val sessionExists = snapshot.exists()

                // initChat runs only when the session document goes from existing to missing.
                // Because isSessionExist starts false, a first snapshot of a missing document does
                // not restart the chat.
                if (isSessionExist && !sessionExists) {
                    initChat()
                }

                isSessionExist = sessionExists
            }

        }
    }

    /**
     * Funcion suspendida para obtener el ID de la session
     */
    private suspend fun getSessionIdAsync(): String? = withContext(Dispatchers.IO) {
        // The stored value must be a String or null, otherwise the cast throws.
        PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ConversationalSearchSessionId) as String?
    }

    /**
     * Inicia un nuevo chat. Si ya existe una sesión, la utiliza. Si no, crea una nueva sesión con el backend.
     */
    fun initChat() {
        // postValue, because initChat is also called from the Firestore session listener.
        isShowLoading.postValue(true)

        viewModelScope.launch {
            val session = getSessionIdAsync()

            // With no stored id a new session is requested. onSuccessResponse then stores the id
            // and starts both listeners.
            if (session.isNullOrEmpty()) {
                getWebServiceManager().requestStartSessionPs(this@PersonalShopperChatViewModel)

                return@launch
            }

            startListenMessage(session)
            startListenSession()

            // Runs on the main thread because viewModelScope launches there and withContext
            // returns to it, so setValue is allowed.
            _isSessionAviable.setValue(true)
        }
    }

    /**
     * Solicita a IA svc las recomendaciones sugeridas (prompts)
     */
    fun getSuggestedPrompts() {
        getWebServiceManager().requestGetSuggestedPromptsAC(this@PersonalShopperChatViewModel)
    }

    //Envia mensaje con webservice de la IA
    fun sendMessage(query: String) {
        //Se actualiza el indicador de tracking
        PropertiesManager.getInstance().writeProperty(PropertiesManager.StoredProperty.ConversationalSearchTracking, false)

        getWebServiceManager().requestChatPs(query, this)
    }

    /**
     * Redirige a un articulo de la conversacion
     * @param identifier Id del articulo
     */
    fun requestTo(identifier: String) {
        LogicViewsManager().requestGoTo(identifier, "pdp", null, "Asistente de compras", null, "", null, null, false)
    }

    //Obtenemos singleton para request
    private fun getWebServiceManager(): ServiceData {
        return WebServicesManager.getInstance()
    }

    /**
     * Inicializa la session con el servicio de IA y
     * obtiene los recomendados
     */
    override fun onSuccessResponse(operation: ApigeeAdapterClient.Operation?, apigeeAdapterDto: ApigeeAdapterDto?) {
        if (operation == ApigeeAdapterClient.Operation.StartSessionPs) {
            // A StartSessionPs response must carry a StartChatDto, otherwise the cast throws.
            val sessionId = (apigeeAdapterDto as StartChatDto).sessionId

            PropertiesManager.getInstance().writeProperty(PropertiesManager.StoredProperty.ConversationalSearchSessionId, sessionId)

            startListenMessage(sessionId)
            startListenSession()

            // setValue needs the main thread, so this callback must arrive there.
            _isSessionAviable.setValue(true)
        } else if (operation == ApigeeAdapterClient.Operation.GetSuggestedPromptsPS) {
            val listSuggestedPrompts = (apigeeAdapterDto as SuggestedPromptsDto).listSuggestedPrompts

            _suggestedPromptList.setValue(listSuggestedPrompts)
        }
    }

    /**
     * Ante un error en la respuesta de webservice se oculta la vista cargando.
     */
    override fun onErrorResponse(operation: ApigeeAdapterClient.Operation?, apigeeAdapterDto: ApigeeAdapterDto?) {
        isShowLoading.postValue(false)
    }

    /**
     * Limpia el historial del chat (mensajes y estado de la sesión)
     * informando al servicio Web.
     */
    fun clearHistoric() {
        isShowLoading.postValue(true)

        //Se informa al servicio Web que el chat se finalizo
        getWebServiceManager().requestTurnOffMsg(this)

        // The click event is sent right after the turn-off request, without waiting for its
        // response.
        TrackingManager.getInstance().execute("click", buildTrack().apply {
            putString("selection", "Nueva conversacion")
        })
    }

    //Elimina los listeners y vacia los mensajes
    fun detach() {
        //Vacia el listado de mensajes
        messages.postValue(emptyList())

        //Se reinicia el indicador de primera llamada a la BD
        firstCallFromDB = false

        //Elimina los listener de la session y la conversacion
        listenerMessageHistory?.remove()
        listenerCurrentSession?.remove()

        // Listeners are removed and the list emptied before the minimize event is tracked.
        TrackingManager.getInstance().execute("click", buildTrack().apply {
            putString("selection", "Minimizar chat")
        })
    }

    private fun buildTrack(): Bundle {
        return Bundle().apply {
            putString("seccion", "Ecommerce")
            putString("phase", "Asistente de compras")
            putString("sub_phase", "Asistente de compras")
        }
    }
}
