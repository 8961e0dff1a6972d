package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.eventdata.wallet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

/*
 * Interface de vista del contenido wallet del regalo
 * */

public class WalletGiftFragment extends BaseFragment implements TabStacker.TabStackInterface {

    private int mWalletState = -1;
    private View view, mViewWarning = null;
    private EventInfoDto mEvent = null;

    /**
     * The state is handed over only through the arguments under "keyState", so it survives the
     * fragment being recreated; onCreate reads it back from the same key.
     */
    public static WalletGiftFragment newInstance(int state){
        Bundle bundle = new Bundle();
        bundle.putInt("keyState", state);

        WalletGiftFragment myFragment = new WalletGiftFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    // Inicia el fragment
    // Relacionada con el fragment personalizado para controlar los eventos
    // Precondiciones: No
    // Postcondiciones: La vista es creada
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setGiftRegistry(true);

        Bundle bundle = getArguments();
        if( bundle != null && bundle.containsKey("keyState")){
            // Without arguments or the key, the state stays -1, which setWalletState ignores, so
            // the layout keeps its inflated defaults.
            mWalletState = bundle.getInt("keyState");
        }

        // The current event is read once, at creation. The account link in onClick uses this
        // stored object.
        mEvent = AppContext.getCurrentEvent();

    }

    // Crea los componentes visuales dentro de la vista definida
    // Precondiciones: No
    // Postcondiciones: los componentes visuales creados
    // Retorna: la vista creada
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and then reused. Widget state set earlier survives when
        // the view is requested again, and onSaveTabFragmentInstance hands this same view to
        // TabStacker.
        if( view == null ){
            view = inflater.inflate(R.layout.fragment_wallet_gift, container, false);
        }
        return view;
    }

    // Crea la acción que se le debe ejecutar al crear la vista
    // Precondiciones: Los componentes visuales creados de la vista
    // Postcondiciones: Los componentes de la vista son inicializados y creados sus acciones
    // Parametros:
    // view: Vista principal
    // savedInstanceState: Estado de la vista activa
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getInteractionListener().initCustomHeader(true,
                false,
                true,
                true,
                true,
                "",
                false,
                true, "Mis Monederos");

        // Must run before setWalletState: showAdvertisementWarning skips silently while
        // mViewWarning is still null.
        initViews(view);
        // getView() is already set by now, because onCreateView has returned, so walletMessage and
        // showGoToAccount can find their widgets.
        setWalletState(mWalletState);

        setHasOptionsMenu(true);
    }

    // Crea los componentes visuales de la vista principal
    // Precondiciones: Vista principal definida
    // Postcondiciones: Componentes visuales creados
    // parametros:
    // view: Vista en contexto
    private void initViews(View view){
        if( view != null ) {
            mViewWarning = view.findViewById(R.id.linear_content_advertisement);
        }
    }

    // Muestra mensajes de estlo warning
    // Precondiciones: Componentes visuales creados, mensaje a mostrar
    // Post condiciones: El mensaje es mostrado con los estilos warning
    // Parametros:
    // view: Vista a mostrar
    // message: Mensaje a mostrar
    private void showAdvertisementWarning(View view, String message){
        // A null view is ignored. A null message hides the banner, and that is how the close
        // button and states 1 and 2 clear it.
        if( view != null) {
            if (message == null) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                // Imagen de advertencia
                view.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.line_bottom_yellow));
                ImageView close = view.findViewById(R.id.image_close_advertisement);
                AppCompatImageView image = view.findViewById(R.id.image_advertisement);
                TextView text = view.findViewById(R.id.text_advertisement);
                if (close != null) {
                    close.setColorFilter(ContextCompat.getColor(getActivity(), R.color.warn));
                    close.setVisibility(View.VISIBLE);
                    // The listener is only attached the first time, so showing the banner
                    // repeatedly keeps a single handler.
                    if (!close.hasOnClickListeners()) {
                        close.setOnClickListener(this);
                    }
                }
                if (image != null) {
                    image.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_alerta_amarilla));
                }
                if (text != null) {
                    text.setTextColor(ContextCompat.getColor(getActivity(), R.color.warn));
                    text.setText(message);
                }
            }
        }
    }

    // Muestra un mensaje de wallet
    // Precondiciones: Componentes visuales creados, mensaje a mostrar del wallet
    // Post condiciones: El mensaje es mostrado con los estilos wallet
    // Parametros:
    // message: Mensaje a mostrar
    private void walletMessage(String message){
        if( getView() != null) {
            TextView walletTextInfo = getView().findViewById(R.id.text_wallet_info);
            if( walletTextInfo != null ){
                walletTextInfo.setText(message);
            }
        }
    }

    // Muestra el mensaje enviar a account
    // Precondiciones: Componentes visuales creados
    // Post condiciones: El mensaje es mostrado con los estilos account
    // Parametros:
    // visibility: Define si el componente visual es visible al usuario
    private void showGoToAccount(boolean visibility){
        if( getView() != null) {
            TextView goToAccount = getView().findViewById(R.id.text_go_to_account_from_wallet);
            if( goToAccount != null ){
                goToAccount.setVisibility(visibility ? View.VISIBLE : View.GONE);
                if( !goToAccount.hasOnClickListeners()){
                    goToAccount.setOnClickListener(this);
                }
            }
        }
    }

    // Crea todas las acciones que el fragment debe ejecutar
    // al hacer click sobre los elementos definidos en la vista
    // Precondiciones: Vista definida, componentes que ejecutan la acción generan un evento,
    // Postcondiciones: Los eventos generados son ejecutados
    // Parametros:
    // v: Vista en contexto que genera los eventos
    @Override
    public void onClick(View v) {
        // The base class gets the click first; only the ids below are handled here.
        super.onClick(v);

        switch (v.getId()){
            case R.id.image_close_advertisement:
                showAdvertisementWarning(mViewWarning, null);
                break;
            case R.id.text_go_to_account_from_wallet:
                Intent eventIntent = new Intent(Intent.ACTION_VIEW);
                // Needs mEvent and its summary to be non-null and to carry the event URL.
                eventIntent.setData(Uri.parse(mEvent.getEventSummaryDto().getEventUrl()));
                ScreenManager.getInstance().showWeb(eventIntent);
                break;
        }
    }

    // Muestra los datos del wallet según el estado recibido
    // Precondiciones: Componentes visuales creados
    // Postcondiciones: Se muestra el mensaje de wallet en los componentes visuales
    // Parametros:
    // state: Wallet a mostrar
    public void setWalletState(int state){
        // Every case sets the message, the banner and the account link together, so switching from
        // one state to another leaves nothing from the previous one. Values other than 1, 2 and 3
        // change nothing. Before the view exists, every helper skips, so the call has no effect.
        switch (state) {
            case 1:
                walletMessage(getString(R.string.gift_wallet_info));
                showGoToAccount(true);
                showAdvertisementWarning(mViewWarning, null);
                break;
            case 2:
                walletMessage(getString(R.string.gift_wallet_notfound));
                showAdvertisementWarning(mViewWarning, null);
                showGoToAccount(false);
                break;
            case 3:
                showAdvertisementWarning(mViewWarning, getString(R.string.gift_advertisement_wallet_warning));
                walletMessage(getString(R.string.gift_wallet_ewallet_info));
                showGoToAccount(false);
                break;
        }
    }

    // Guarda la instancia del fragment manejado como tabfragment
    // Precondiciones: El fragment es TabStacker member
    // Postcondiciones: Estado del fragment guardado en el memento
    @Override
    public View onSaveTabFragmentInstance(Bundle b) {
        // Returns the cached view so TabStacker can reuse it instead of inflating again.
        return view;
    }

    // Restaura la instancia del fragment previamente manejado como tabfragment
    // Precondiciones: El fragment es TabStacker member
    @Override
    public void onRestoreTabFragmentInstance(Bundle b) {
    }

    // Se dispara al remover el fragment, con el razón de remoción
    // Precondiciones: El fragment es TabStacker member
    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {
    }

    // Dispara el evento de tipo interfaz al crear el fragment
    // Precondiciones: El fragment es TabStacker member
    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {
    }
}
