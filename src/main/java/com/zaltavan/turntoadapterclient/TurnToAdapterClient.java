/*
 * Builds one shared networking stack for the review API and hands out use-case objects that are
 * wired to it. On the first call, getInstance sets up several layers in order: a Gson configured
 * for this API, a token store backed by SharedPreferences, an OkHttp client carrying an OAuth
 * interceptor and logging, and a Retrofit instance using Gson and RxJava2. It then stacks the
 * response handler, data source and repository on top of Retrofit. The singleton keeps the
 * scheduler provider, error handler and repository, and every use-case accessor builds a new use
 * case from those same three objects.
 */
package com.zaltavan.turntoadapterclient;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.data.data_sources.TurnToAuthStorageImpl;
import com.zaltavan.turntoadapterclient.data.data_sources.TurnToDataSourceImpl;
import com.zaltavan.turntoadapterclient.data.repositories.TurnToRepositoryImpl;
import com.zaltavan.turntoadapterclient.data.services.ErrorResponseHandlerImpl;
import com.zaltavan.turntoadapterclient.data.services.SchedulerProviderImpl;
import com.zaltavan.turntoadapterclient.data.services.TurnToApiResponseHandler;
import com.zaltavan.turntoadapterclient.data.services.TurnToApiService;
import com.zaltavan.turntoadapterclient.data.services.TurnToOAuthInterceptor;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.WriteTurnToReviewRequest;
import com.zaltavan.turntoadapterclient.domain.repositories.TurnToRepository;
import com.zaltavan.turntoadapterclient.domain.services.ErrorResponseHandler;
import com.zaltavan.turntoadapterclient.domain.services.SchedulerProvider;
import com.zaltavan.turntoadapterclient.domain.use_cases.GetTurnToProductDimensionsUseCase;
import com.zaltavan.turntoadapterclient.domain.use_cases.GetTurnToReviewDetailUseCase;
import com.zaltavan.turntoadapterclient.domain.use_cases.GetTurnToReviewsUseCase;
import com.zaltavan.turntoadapterclient.domain.use_cases.SearchTurnToReviewUseCase;
import com.zaltavan.turntoadapterclient.domain.use_cases.VoteTurnToReviewUseCase;
import com.zaltavan.turntoadapterclient.domain.use_cases.WriteTurnToReviewUseCase;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TurnToAdapterClient {
    /**
     * Name of the preferences file, opened in private mode on first use; the token storage keeps
     * its token inside this file under its own key.
     */
    private static final String SHARED_PREFERENCES_NAME = "com.mitedor.turntoadapterclient";
    private final SchedulerProvider schedulerProvider;
    private final ErrorResponseHandler errorResponseHandler;
    private final TurnToRepository repository;
    /**
     * Assigned only inside the synchronized getInstance, so every later caller gets the same
     * object and the same repository.
     */
    private static TurnToAdapterClient instance;

    private TurnToAdapterClient(@NotNull SchedulerProvider schedulerProvider,
                                @NotNull ErrorResponseHandler errorResponseHandler,
                                @NotNull TurnToRepository repository) {
        this.schedulerProvider = schedulerProvider;
        this.errorResponseHandler = errorResponseHandler;
        this.repository = repository;
    }

    /**
     * Synchronized so that two threads making the first call cannot build two separate stacks. The
     * context is only read when the instance is still null, so a context passed on any later call
     * is ignored.
     */
    public static synchronized TurnToAdapterClient getInstance(Context context) {
        if (instance == null) {
            final WriteTurnToReviewRequestSerializer reviewRequestSerializer = new WriteTurnToReviewRequestSerializer();
            // The exclusion strategy and the registered serializer together decide the JSON shape
            // for both API requests and responses. The OAuth interceptor receives this same Gson.
            final Gson gson = new GsonBuilder()
                    .setExclusionStrategies(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            // A field without @SerializedName is left out of both serialization
                            // and deserialization, so a plain field named title would never appear
                            // in JSON or be filled from it.
                            return f.getAnnotation(SerializedName.class) == null;
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            // No whole class is excluded; filtering happens field by field only.
                            return false;
                        }
                    })
                    .registerTypeAdapter(WriteTurnToReviewRequest.class, reviewRequestSerializer)
                    .create();
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            TurnToAuthStorageImpl authStorage = new TurnToAuthStorageImpl(sharedPreferences);
            // The token URL is the "turnto.url" system property, or the built-in default base,
            // with "oauth2/token" appended. The base must therefore end in "/", otherwise the two
            // parts run together.
            TurnToOAuthInterceptor oAuthInterceptor = new TurnToOAuthInterceptor(System.getProperty("turnto.url", "https://api.turnto.com/v1.2/") + "oauth2/token", gson, authStorage);
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // Application interceptors run in the order they are added, so the OAuth interceptor
            // handles each request before logging sees it. Reads and connects each time out after
            // 120 seconds.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(120L, TimeUnit.SECONDS)
                    .connectTimeout(120L, TimeUnit.SECONDS)
                    .addInterceptor(oAuthInterceptor)
                    .addInterceptor(logging)
                    .build();
            // The property is read again here, but both reads happen only during the first
            // getInstance, so setting it afterwards changes nothing. Retrofit rejects a base URL
            // that does not end in "/".
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("turnto.url", "https://api.turnto.com/v1.2/"))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Calls flow from service to data source to repository; the response handler takes the
            // same Retrofit instance the service was created from.
            TurnToApiResponseHandler responseHandler = new TurnToApiResponseHandler(retrofit);
            final TurnToApiService service = retrofit.create(TurnToApiService.class);
            TurnToDataSourceImpl dataSource = new TurnToDataSourceImpl(responseHandler, service);
            TurnToRepositoryImpl repository = new TurnToRepositoryImpl(dataSource);

            // Created once here and shared by every use case the accessors return.
            SchedulerProviderImpl schedulerProvider = new SchedulerProviderImpl();
            ErrorResponseHandlerImpl errorResponseHandler = new ErrorResponseHandlerImpl();
            instance = new TurnToAdapterClient(schedulerProvider, errorResponseHandler, repository);
        }
        return instance;
    }

    /**
     * Each accessor call returns a fresh use case, but all of them share one scheduler provider,
     * error handler and repository, and so one HTTP client and one stored token.
     */
    public GetTurnToReviewsUseCase getReviewsUseCase() {
        return new GetTurnToReviewsUseCase(schedulerProvider, errorResponseHandler, repository);
    }

    public GetTurnToReviewDetailUseCase getReviewDetailUseCase() {
        return new GetTurnToReviewDetailUseCase(schedulerProvider, errorResponseHandler, repository);
    }

    public WriteTurnToReviewUseCase writeReviewUseCase() {
        return new WriteTurnToReviewUseCase(schedulerProvider, errorResponseHandler, repository);
    }

    public VoteTurnToReviewUseCase voteReviewUseCase() {
        return new VoteTurnToReviewUseCase(schedulerProvider, errorResponseHandler, repository);
    }

    public SearchTurnToReviewUseCase searchReviewUseCase() {
        return new SearchTurnToReviewUseCase(schedulerProvider, errorResponseHandler, repository);
    }

    public GetTurnToProductDimensionsUseCase getProductDimensionsUseCase() {
        return new GetTurnToProductDimensionsUseCase(schedulerProvider, errorResponseHandler, repository);
    }

    public static class ResponseCodes {
        public static final int USER_ALREADY_REVIEWED_THIS_CATALOG_ITEM = 196;
        public static final int SKU_NOT_FOUND = 106;
        /**
         * A private constructor keeps ResponseCodes a holder of constants only.
         */
        private ResponseCodes() { }
    }
}
