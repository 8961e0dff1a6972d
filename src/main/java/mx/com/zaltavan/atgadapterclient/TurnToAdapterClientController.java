package mx.com.zaltavan.atgadapterclient;

import android.content.Context;

import androidx.annotation.NonNull;

public class TurnToAdapterClientController {

    private AtgAdapterClient client;
    private Environment selectedEnvironment;
    private Context context;
    private int connectionTimeout;

    /**
     * Ambientes disponibles a los cuales puede ser dirigida la peticion
     */
    public enum Environment {
        /**
         * Every environment points to the same base URL, so the selected value does not change the
         * target host.
         */
        DebugEnvironment("https://api.turnto.com/v1.2/"),
        DevelopmentEnvironment("https://api.turnto.com/v1.2/"),
        QualityEnvironment("https://api.turnto.com/v1.2/"),
        STEnvironment("https://api.turnto.com/v1.2/"),
        ProductionEnvironment("https://api.turnto.com/v1.2/");

        private String environmentBaseUrl;

        Environment(String environmentBaseUrl) {
            this.environmentBaseUrl = environmentBaseUrl;
        }
    }

    /**
     * Constructor utilizado por el {@link mx.com.zaltavan.atgadapterclient.TurnToAdapterClientController.Builder}.
     * @param context Contexto de la aplicacion
     * @param environment Ambiente al cual se dirigen las peticiones
     * @param timeout Tiempo de expiracion de las peticiones
     */
    TurnToAdapterClientController(@NonNull Context context, @NonNull Environment environment, int timeout) {
        // Wraps an AtgAdapterClient built with fixed arguments that the Builder does not expose.
        this.client = new AtgAdapterClient(context, Boolean.TRUE, null, Boolean.FALSE);
        this.selectedEnvironment = environment;
        this.connectionTimeout = timeout;
        this.context = context;
    }

    /**
     * Defaults are QualityEnvironment and a timeout of 120000 ms, which is two minutes. Only the
     * context is mandatory.
     */
    public static class Builder {
        private Context context = null;
        private Environment turnToEnvironment = Environment.QualityEnvironment;
        private int turnToTimeout = 120000;

        /**
         * Agrega el {@link Context} para realizar las operaciones REST.
         * @param context Contexto de la aplicacion
         * @return El mismo builder
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Selecciona un {@link mx.com.zaltavan.atgadapterclient.TurnToAdapterClientController.Environment} al cual se debe de realizar las peticiones REST.
         * @param turnToEnvironment Environment al cual se debe de realizar peticiones REST
         * @return El mismo builder
         */
        public Builder setEnvironment(Environment turnToEnvironment){
            this.turnToEnvironment = turnToEnvironment;
            return this;
        }

        /**
         * Agrega un timeout o tiempo de expiracion personalizado para la configuracion del cliente REST. Por defecto tiene un timeout de 120000(2min)
         * @param timeout Nuevo timeout para la configuracion del cliente REST; si es negativo se usa el valor por defecto
         * @return El mismo builder
         */
        public Builder setTimeout(int timeout) {
            // Zero is accepted as given. A negative value resets to 120000 rather than keeping an
            // earlier setting.
            this.turnToTimeout = timeout >= 0? timeout : 120000;
            return this;
        }

        /**
         * Construye el cliente REST con la configuracion agregada
         * @return Cliente REST con la nueva configuracion
         * @throws IllegalStateException Cuando el contexto es nulo
         */
        public TurnToAdapterClientController build() {
            // Only the context is checked; a null environment passed to setEnvironment reaches the
            // constructor unchanged.
            if (this.context != null)
                return new TurnToAdapterClientController(this.context, this.turnToEnvironment, this.turnToTimeout);
            else
                throw new IllegalStateException("The application context can not be null.");
        }
    }


}
