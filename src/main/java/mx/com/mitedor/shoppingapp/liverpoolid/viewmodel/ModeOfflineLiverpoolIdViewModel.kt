package mx.com.mitedor.shoppingapp.liverpoolid.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import mx.com.mitedor.shoppingapp.liverpoolid.model.ModeOfflineLiverpoolIdModel
import mx.com.zaltavan.shoppingapp.liverpoolid.model.liverpoolIDModel

/**
 *
 * @brief Class that passes the Data to update the values, with the user information
 * viewed in the GUI
 *
 **/
class ModeOfflineLiverpoolIdViewModel : ViewModel() {

    /**
     * requirements for userLiverpoolID variable
     * name: userLiverpoolID
     * type: object liverpoolIDModel
     */
    val userLiverpoolID = MutableLiveData<liverpoolIDModel>()

    /**
     * @brief Updates the user liverpool ID in offline mode.
     * @return Nothing (void).
     */
    fun loginUser(){
        // The three reads happen one after another, not as one snapshot, so a login change between
        // them can mix states.
        val loginUser = ModeOfflineLiverpoolIdModel.loginUser()
        val profileUserId = ModeOfflineLiverpoolIdModel.profileUserId()
        val UserFirstName = ModeOfflineLiverpoolIdModel.UserFirstName()
        val userLiverpoolID = liverpoolIDModel(loginUser,profileUserId, UserFirstName)
        // postValue works from any thread, and the value reaches observers later on the main
        // thread; if several posts come first, only the last one is delivered.
        this.userLiverpoolID.postValue(userLiverpoolID)
    }


}
