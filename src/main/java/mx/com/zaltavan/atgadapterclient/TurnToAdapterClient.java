package mx.com.zaltavan.atgadapterclient;

import com.android.volley.Request.Method;

import mx.com.zaltavan.atgadapterclient.dto.TurnToAdapterDto;

/**
 * TurnTo reviews client: holds the operations its controller can request.
 */
public class TurnToAdapterClient {

    /**
     * Enum con las operaciones disponibles
     */
    public enum Operation {
        /**
         * Contexts are relative to the environment base URL. Segments like {{reviewId}} are literal
         * placeholders that must be replaced before sending. No operation here requires a session.
         */
        getReviews("reviews",false, Method.GET, TurnToAdapterDto.class),
        writeOpinion ("reviews", false, Method.POST, TurnToAdapterDto.class),
        getAccessToken ("oauth2/token", false, Method.POST, TurnToAdapterDto.class),
        getReviewDetail ("reviews/:", false, Method.GET, TurnToAdapterDto.class),
        voteReviewUp ("reviews/{{reviewId}}/voteup", false, Method.POST, TurnToAdapterDto.class),
        voteReviewDown ("reviews/{{reviewId}}/votedown", false, Method.POST, TurnToAdapterDto.class),
        reviewAsInappropiate ("reviews/{{reviewId}}/flag", false, Method.POST, TurnToAdapterDto.class),
        searchInReviews ("search", false, Method.GET, TurnToAdapterDto.class),
        getProductDimensions ("products", false, Method.GET, TurnToAdapterDto.class);

        private String serviceContext;
        private boolean sessionRequired;
        private int requestMethod;
        private Class<? extends TurnToAdapterDto> parsingObjectType;

        Operation(String serviceContext, boolean sessionRequired, int requestMethod, Class<? extends TurnToAdapterDto> parsingObjectType) {
            this.serviceContext = serviceContext;
            this.sessionRequired = sessionRequired;
            this.requestMethod = requestMethod;
            this.parsingObjectType = parsingObjectType;
        }
    }
}
