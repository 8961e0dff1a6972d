/*
 * Declares the backend's REST endpoints as Retrofit methods returning RxJava 2 Observables or
 * Singles of the raw ResponseBody, so each caller parses JSON or bytes itself. Most methods put
 * the session token into the X-Incode-Hardware-Id header; startOmniSession, getRegions, updateUrl,
 * putFileToUrl, mockInit and the two identify calls send no such header. Paths without a leading
 * slash resolve against the base URL of the Retrofit instance that builds this interface, while
 * @Url methods take the full target from the caller. No request goes out until the returned stream
 * is subscribed, and each new subscription issues a new request.
 */
package com.telrofen.welcome_sdk.data.remote.api;

import com.telrofen.welcome_sdk.data.remote.beans.CaptureMode;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface OmniApi {

    /**
     * The parameter is named hardwareId here and omniToken elsewhere, but both fill the same
     * header, so the header name alone decides what the server receives.
     */
    @GET("omni/generateVideoSelfieUrl")
    Observable<ResponseBody> getVideoSelfieUrl(@Header("X-Incode-Hardware-Id") String hardwareId);

    @GET("omni/getRegions")
    Observable<ResponseBody> getRegions();

    /**
     * The Single emits exactly one body or one error, and no token header is attached, so the
     * request body is the only input.
     */
    @POST("omni/start")
    Single<ResponseBody> startOmniSession(@Body RequestBody requestBody);

    /**
     * Retrofit drops any query parameter whose value is null, so a caller can leave out
     * regulationType, language or type by passing null.
     */
    @GET("omni/consents")
    Observable<ResponseBody> getConsents(@Header("X-Incode-Hardware-Id") String omniToken,
                                         @Query("regulationType") String regulationType,
                                         @Query("language") String language,
                                         @Query("type") String type);

    @POST("omni/verifyFace")
    Observable<ResponseBody> verifyFace(@Header("X-Incode-Hardware-Id") String omniToken,
                                        @Body RequestBody faceImg);

    @POST("omni/process/watchlist")
    Observable<ResponseBody> processWatchlist(@Header("X-Incode-Hardware-Id") String omniToken);

    @POST("omni/process/approve")
    Observable<ResponseBody> approveInterview(@Header("X-Incode-Hardware-Id") String omniToken,
                                              @Query("interviewId") String interviewId);

    @GET("omni/get/id-summary")
    Observable<ResponseBody> getIdSummary(@Header("X-Incode-Hardware-Id") String omniToken);

    @GET("omni/finish-status")
    Observable<ResponseBody> getFinishStatus(@Header("X-Incode-Hardware-Id") String omniToken);

    @POST("omni/validation-archive")
    Observable<ResponseBody> submitValidationArchive(@Header("X-Incode-Hardware-Id") String omniToken);

    /**
     * requestId is a primitive int and is therefore always sent as the internal_request_id header,
     * even when it is 0. A null type, format or subtype is simply left out of the query, and the
     * document bytes go out unconverted.
     */
    @POST("omni/add/document")
    Observable<ResponseBody> addDocument(@Header("X-Incode-Hardware-Id") String omniToken,
                                         @Query("type") String documentType,
                                         @Query("format") String documentFormat,
                                         @Query("subtype") String documentSubtype,
                                         @Body RequestBody documentBin,
                                         @Header("internal_request_id") int requestId);

    @POST("omni/process/face")
    Observable<ResponseBody> processFace(@Header("X-Incode-Hardware-Id") String omniToken,
                                         @Query("imageType") String imageType);

    @POST("omni/process/address")
    Observable<ResponseBody> processAddress(@Header("X-Incode-Hardware-Id") String omniToken);

    /**
     * Builds the same PUT omni/update request as updateData below, because both take a token
     * header and a body and nothing else.
     */
    @PUT("omni/update")
    Observable<ResponseBody> updateSessionData(@Header("X-Incode-Hardware-Id") String omniToken,
                                               @Body RequestBody session);

    @POST("omni/consents/submit")
    Observable<ResponseBody> submitConsents(@Header("X-Incode-Hardware-Id") String omniToken,
                                            @Body RequestBody userConsents);

    @POST("omni/process/payment-proof")
    Observable<ResponseBody> processPaymentProof(@Header("X-Incode-Hardware-Id") String omniToken);

    @GET("omni/get/payment-proof-info")
    Observable<ResponseBody> getPaymentProofInfo(@Header("X-Incode-Hardware-Id") String omniToken);

    /**
     * A POST used to fetch a report: whatever selects the report travels in the body instead of
     * the query string.
     */
    @POST("omni/get/report")
    Observable<ResponseBody> getReport(@Header("X-Incode-Hardware-Id") String omniToken,
                                       @Body RequestBody body);

    @GET
    Observable<ResponseBody> getFromUrl(@Url String url,
                                        @Header("X-Incode-Hardware-Id") String omniToken);

    /**
     * createRecordingSession, startRecording and stopRecording share one shape: a token header
     * plus a caller-built body, answered by a Single under omni/recordings.
     */
    @POST("omni/recordings/create-session")
    Single<ResponseBody> createRecordingSession(@Header("X-Incode-Hardware-Id") String omniToken,
                                                @Body RequestBody requestBody);

    /**
     * Like getFromUrl, but a PUT that also carries a body, with the token header still attached.
     */
    @PUT
    Observable<ResponseBody> putToUrl(@Url String url,
                                      @Header("X-Incode-Hardware-Id") String omniToken,
                                      @Body RequestBody requestBody);

    /**
     * Unlike putToUrl, no token header is added, so the request holds only the URL and the body.
     */
    @PUT
    Single<ResponseBody> updateUrl(@Url String url, @Body RequestBody requestBody);

    @POST("omni/recordings/record-start")
    Single<ResponseBody> startRecording(@Header("X-Incode-Hardware-Id") String omniToken,
                                        @Body RequestBody requestBody);

    @POST("omni/recordings/record-stop")
    Single<ResponseBody> stopRecording(@Header("X-Incode-Hardware-Id") String omniToken,
                                       @Body RequestBody requestBody);

    @POST("omni/form-answer/submit")
    Single<ResponseBody> submitFormAnswer(@Header("X-Incode-Hardware-Id") String omniToken,
                                          @Body RequestBody formAnswer);

    /**
     * offset and limit are primitive ints and always appear in the query. Under the usual offset
     * and limit paging, offset 40 with limit 20 selects items 41 to 60. The POST body carries the
     * remaining criteria.
     */
    @POST("omni/get/watchlist/blacklist-templates")
    Observable<ResponseBody> getBlacklistTemplates(@Header("X-Incode-Hardware-Id") String omniToken,
                                                   @Query("offset") int offset,
                                                   @Query("limit") int limit,
                                                   @Body RequestBody body);

    // Face

    @POST("omni/add/face")
    Observable<ResponseBody> addFace(@Header("X-Incode-Hardware-Id") String omniToken,
                                     @Body RequestBody body,
                                     @Query("captureType") CaptureMode captureMode,
                                     @Query("imageType") String imageType);

    /**
     * Hits the same omni/add/face path as addFace but sends recordingId instead of imageType.
     * Because null queries are dropped, each call sends only the keys it was given. captureMode
     * becomes query text through Retrofit's string conversion, which is toString() unless a
     * registered converter handles the type.
     */
    @POST("omni/add/face")
    Observable<ResponseBody> addFaceRecording(@Header("X-Incode-Hardware-Id") String omniToken,
                                              @Body RequestBody body,
                                              @Query("captureType") CaptureMode captureMode,
                                              @Query("recordingId") String recordingId);

    /**
     * sendToUrl, sendCaptureToUrl, uploadCaptureToUrl and uploadToUrl share the same annotations
     * and parameters, so identical arguments produce identical requests. A null glare is left out
     * of the query, while the int requestId header is always sent.
     */
    @POST
    Observable<ResponseBody> sendToUrl(@Url String url,
                                       @Header("X-Incode-Hardware-Id") String omniToken,
                                       @Header("internal_request_id") int requestId,
                                       @Query("captureType") CaptureMode captureType,
                                       @Query("glare") Integer glare,
                                       @Body RequestBody body);

    @POST
    Observable<ResponseBody> sendCaptureToUrl(@Url String url,
                                              @Header("X-Incode-Hardware-Id") String omniToken,
                                              @Header("internal_request_id") int requestId,
                                              @Query("captureType") CaptureMode captureType,
                                              @Query("glare") Integer glare,
                                              @Body RequestBody body);

    @POST
    Observable<ResponseBody> uploadCaptureToUrl(@Url String url,
                                                @Header("X-Incode-Hardware-Id") String omniToken,
                                                @Header("internal_request_id") int requestId,
                                                @Query("captureType") CaptureMode captureType,
                                                @Query("glare") Integer glare,
                                                @Body RequestBody body);

    /**
     * postToUrl and sendBodyToUrl below are likewise interchangeable: each is a POST to the given
     * URL carrying the token header and an unconverted body.
     */
    @POST
    Observable<ResponseBody> postToUrl(@Url String url,
                                       @Header("X-Incode-Hardware-Id") String omniToken,
                                       @Body RequestBody body);

    @POST
    Observable<ResponseBody> sendBodyToUrl(@Url String url,
                                           @Header("X-Incode-Hardware-Id") String omniToken,
                                           @Body RequestBody body);

    /**
     * Only the URL and the body make up this PUT; no token or request-id header is added.
     */
    @PUT
    Observable<ResponseBody> putFileToUrl(@Url String url, @Body RequestBody body);

    /**
     * Has no omni/ prefix, yet resolves against the same base URL as every other relative path
     * here.
     */
    @POST("liveness-stat")
    Observable<ResponseBody> postLivenessStat(@Header("X-Incode-Hardware-Id") String omniToken,
                                              @Body RequestBody body);

    /**
     * statId is URL-encoded into the path segment, and a null statId makes Retrofit throw when the
     * request is built instead of sending it.
     */
    @PUT("liveness-stat/{statId}")
    Single<ResponseBody> updateLivenessStat(@Header("X-Incode-Hardware-Id") String omniToken,
                                            @Path("statId") String statId,
                                            @Body RequestBody body);

    /**
     * recordingType goes out as the type query, and a null value omits it. The Single emits the
     * raw body once, and an HTTP error status arrives as an error, not as a body.
     */
    @GET("omni/generateSessionRecordingUploadUrl")
    Single<ResponseBody> getRecordingUploadUrl(@Header("X-Incode-Hardware-Id") String omniToken,
                                               @Query("type") String recordingType);

    @GET("omni/flow/get-all")
    @Deprecated
    Observable<ResponseBody> getAllFlows(@Header("X-Incode-Hardware-Id") String omniToken);

    @GET("omni/flow/{id}")
    @Deprecated
    Observable<ResponseBody> getFlowById(@Header("X-Incode-Hardware-Id") String omniToken,
                                         @Path("id") String id);

    @GET("omni/onboarding/flow-indexes")
    Observable<ResponseBody> getFlowIndexes(@Header("X-Incode-Hardware-Id") String omniToken);

    /**
     * The flow to attach is named only inside the body; the path and headers are the same for
     * every flow.
     */
    @POST("omni/session/attachFlow")
    Observable<ResponseBody> attachFlow(@Header("X-Incode-Hardware-Id") String omniToken,
                                        @Body RequestBody body);

    @GET("omni/onboarding/flow")
    Observable<ResponseBody> getOnboardingFlow(@Header("X-Incode-Hardware-Id") String omniToken);

    @GET("omni/workflow/info")
    Observable<ResponseBody> getWorkflowInfo(@Header("X-Incode-Hardware-Id") String omniToken);

    @GET("omni/get/score")
    Observable<ResponseBody> getScore(@Header("X-Incode-Hardware-Id") String omniToken);

    /**
     * Sends the body to the server for decryption and returns the server's raw answer, so any
     * parsing happens in the caller.
     */
    @POST("omni/decrypt")
    Observable<ResponseBody> decrypt(@Header("X-Incode-Hardware-Id") String omniToken,
                                     @Body RequestBody body);

    @POST("omni/add/qr-code-text")
    Observable<ResponseBody> addQrCodeText(@Header("X-Incode-Hardware-Id") String omniToken,
                                           @Body RequestBody body);

    /**
     * Mirrors addDocument but sends title where addDocument sends subtype; the same always-present
     * int request-id header applies.
     */
    @POST("omni/add/document/encrypted")
    Observable<ResponseBody> addEncryptedDocument(@Header("X-Incode-Hardware-Id") String omniToken,
                                                  @Query("type") String documentType,
                                                  @Query("format") String documentFormat,
                                                  @Query("title") String title,
                                                  @Body RequestBody documentBin,
                                                  @Header("internal_request_id") int requestId);

    @POST("omni/videoselfie/compare-ocr/encrypted")
    Observable<ResponseBody> compareOcrEncrypted(@Header("X-Incode-Hardware-Id") String omniToken,
                                                 @Body RequestBody body);

    /**
     * source goes into the query, and the frame data goes in the body under the v2 path.
     */
    @POST("omni/log/frame/v2")
    Observable<ResponseBody> addFrameLog(@Header("X-Incode-Hardware-Id") String omniToken,
                                         @Query("source") String source,
                                         @Body RequestBody body);

    /**
     * Sends one event. Since the type is a bare ResponseBody, an HTTP error status surfaces as a
     * stream error.
     */
    @POST("omni/interview-events/single")
    Observable<ResponseBody> postInterviewEvent(@Header("X-Incode-Hardware-Id") String omniToken,
                                                @Body RequestBody requestBody);

    /**
     * This is the only method here that returns Response<ResponseBody>, so a non-2xx status is
     * emitted as a normal value whose code and error body the caller can read, instead of failing
     * the stream.
     */
    @POST("omni/interview-events")
    Observable<Response<ResponseBody>> postInterviewEvents(@Header("X-Incode-Hardware-Id") String omniToken,
                                                           @Body RequestBody requestBody);

    //OCR
    @POST("omni/videoselfie/compare-back-id/v2")
    Observable<ResponseBody> compareBackId(@Header("X-Incode-Hardware-Id") String omniToken,
                                           @Body RequestBody body);

    /**
     * One of several videoselfie comparison posts. Each takes the token and a body and differs
     * only in its path, including the encrypted variants further down.
     */
    @POST("omni/videoselfie/compare-ocr/v2")
    Observable<ResponseBody> compareOcrVideoSelfie(@Header("X-Incode-Hardware-Id") String omniToken,
                                                   @Body RequestBody body);

    //Phone
    @POST("omni/add/phone")
    Observable<ResponseBody> addPhone(@Header("X-Incode-Hardware-Id") String omniToken,
                                      @Body RequestBody body);

    /**
     * A plain GET with only the token header; the session named by the token decides which phone
     * is returned.
     */
    @GET("omni/get/phone")
    Observable<ResponseBody> getPhone(@Header("X-Incode-Hardware-Id") String omniToken);

    /**
     * The Java parameter channel is sent under the query key communicationchannel, while
     * compareOtp below sends its channel under the key channel.
     */
    @GET("omni/send/otp")
    Observable<ResponseBody> sendOtp(@Header("X-Incode-Hardware-Id") String omniToken,
                                     @Query("communicationchannel") String channel);

    /**
     * The parameter is called token in Java but is sent as the code query key. It is separate from
     * omniToken, which fills the header.
     */
    @GET("omni/compare/otp")
    Observable<ResponseBody> compareOtp(@Header("X-Incode-Hardware-Id") String omniToken,
                                        @Query("code") String token,
                                        @Query("channel") String channel);

    @GET("omni/code/generate")
    Observable<ResponseBody> generateCode(@Header("X-Incode-Hardware-Id") String omniToken);

    /**
     * Pairs with generateCode above by path, but this call posts its input as a body instead of a
     * query.
     */
    @POST("omni/code/verify")
    Observable<ResponseBody> verifyCode(@Header("X-Incode-Hardware-Id") String omniToken,
                                        @Body RequestBody body);

    //Name
    @POST("omni/add/name")
    Observable<ResponseBody> addName(@Header("X-Incode-Hardware-Id") String omniToken,
                                     @Body RequestBody body);

    //Email
    @POST("omni/add/email")
    Observable<ResponseBody> addEmail(@Header("X-Incode-Hardware-Id") String omniToken,
                                      @Body RequestBody body);

    /**
     * A POST that returns a Single; hardwareId is the usual token header under another parameter
     * name.
     */
    @POST("omni/watchlist-result")
    Single<ResponseBody> getWatchlistResult(@Header("X-Incode-Hardware-Id") String hardwareId,
                                            @Body RequestBody watchlistResultBody);

    /**
     * addCurpV2 and addCurp below share their signature and differ only by the v2 path suffix.
     */
    @POST("omni/add/curp/v2")
    Observable<ResponseBody> addCurpV2(@Header("X-Incode-Hardware-Id") String hardwareId,
                                       @Body RequestBody body);

    @POST("omni/add/curp")
    Observable<ResponseBody> addCurp(@Header("X-Incode-Hardware-Id") String hardwareId,
                                     @Body RequestBody body);

    /**
     * The fixed audioOnly=true query is written into the path string, so it goes out on every call
     * next to the token header.
     */
    @POST("omni/add/speech?audioOnly=true")
    Observable<ResponseBody> addSpeech(@Header("X-Incode-Hardware-Id") String hardwareId,
                                       @Body RequestBody speech);

    /**
     * A single response per subscription, so checking again means subscribing again.
     */
    @GET("omni/get/postprocess/isfinished")
    Observable<ResponseBody> isPostprocessFinished(@Header("X-Incode-Hardware-Id") String omniToken);

    /**
     * Produces the same request as updateSessionData; only the parameter name differs.
     */
    @PUT("omni/update")
    Observable<ResponseBody> updateData(@Header("X-Incode-Hardware-Id") String omniToken,
                                        @Body RequestBody reviewData);

    @GET("omni/get/custom-fields")
    Single<ResponseBody> getCustomFields(@Header("X-Incode-Hardware-Id") String omniToken);

    /**
     * offset and limit are always sent as ints. The body, named customFields, holds the search
     * criteria.
     */
    @POST("omni/workflow/search")
    Observable<ResponseBody> searchWorkflow(@Header("X-Incode-Hardware-Id") String hardwareId,
                                            @Query("offset") int offset,
                                            @Query("limit") int limit,
                                            @Body RequestBody customFields);

    @GET("omni/get/events-signature")
    Observable<ResponseBody> getEventsSignature(@Header("X-Incode-Hardware-Id") String omniToken);

    /**
     * deleteCustomer and deleteCustomerByPhone both send DELETE omni/customer; the only difference
     * is whether customerId or phone is the query key.
     */
    @DELETE("omni/customer")
    Observable<ResponseBody> deleteCustomer(@Header("X-Incode-Hardware-Id") String omniToken,
                                            @Query("customerId") String customerId);

    @DELETE("omni/customer")
    Observable<ResponseBody> deleteCustomerByPhone(@Header("X-Incode-Hardware-Id") String omniToken,
                                                   @Query("phone") String phoneNumber);

    @POST("omni/external-screen/generateUploadUrl")
    Observable<ResponseBody> generateExternalScreenUploadUrl(@Header("X-Incode-Hardware-Id") String omniToken,
                                                             @Body RequestBody requestBody);

    @GET("omni/get/medical-ocr-data")
    Observable<ResponseBody> getMedicalOcrData(@Header("X-Incode-Hardware-Id") String omniToken);

    /**
     * No token header: only the body is posted to mock-init.
     */
    @POST("mock-init")
    Observable<ResponseBody> mockInit(@Body RequestBody mockFile);

    @POST("omni/externalVerification/ekyc")
    Observable<ResponseBody> verifyEkyc(@Header("X-Incode-Hardware-Id") String omniToken,
                                        @Body RequestBody verifyBody);

    @POST("omni/externalVerification/ekyb")
    Observable<ResponseBody> verifyEkyb(@Header("X-Incode-Hardware-Id") String omniToken,
                                        @Body RequestBody verifyBody);

    /**
     * Has the same signature as sendToUrl, so it builds the same request for the same arguments.
     */
    @POST
    Observable<ResponseBody> uploadToUrl(@Url String url,
                                         @Header("X-Incode-Hardware-Id") String omniToken,
                                         @Header("internal_request_id") int requestId,
                                         @Query("captureType") CaptureMode captureType,
                                         @Query("glare") Integer glare,
                                         @Body RequestBody body);

    /**
     * Lives under e2ee/ rather than omni/ but still resolves against the base URL, and emits one
     * body as a Single.
     */
    @GET("e2ee/key/v2")
    Single<ResponseBody> getE2eeKey(@Header("X-Incode-Hardware-Id") String omniToken);

    /**
     * conversationId is sent under the query key id; a null language omits that key.
     */
    @GET("omni/get/combined-consent")
    Single<ResponseBody> getCombinedConsent(@Header("X-Incode-Hardware-Id") String omniToken,
                                            @Query("id") String conversationId,
                                            @Query("language") String language);

    @POST("omni/sign-combined-consent")
    Single<ResponseBody> signCombinedConsent(@Header("X-Incode-Hardware-Id") String omniToken,
                                             @Body RequestBody signature);

    /**
     * Both parameters are primitives and always present; the boolean goes out as the text true or
     * false.
     */
    @GET("omni/get/questionAndAnswer")
    Observable<ResponseBody> getQuestionAndAnswer(@Header("X-Incode-Hardware-Id") String omniToken,
                                                  @Query("numberOfQuestions") int numberOfQuestions,
                                                  @Query("returnVoiceConsentQuestion") boolean returnVoiceConsentQuestion);

    @POST("omni/videoselfie/compare-back-ocr/v2")
    Observable<ResponseBody> compareBackOcr(@Header("X-Incode-Hardware-Id") String omniToken,
                                            @Body RequestBody body);

    @POST("omni/add/user-consent")
    Observable<ResponseBody> addUserConsent(@Header("X-Incode-Hardware-Id") String omniToken,
                                            @Body RequestBody body);

    @POST("omni/videoselfie/compare-id/v2")
    Observable<ResponseBody> compareIdVideoSelfie(@Header("X-Incode-Hardware-Id") String omniToken,
                                                  @Body RequestBody body);

    @POST("omni/videoselfie/compare-id/encrypted")
    Observable<ResponseBody> compareIdEncrypted(@Header("X-Incode-Hardware-Id") String omniToken,
                                                @Body RequestBody body);

    @POST
    Single<ResponseBody> matchToUrl(@Url String url,
                                    @Query("matchingType") String matchingType,
                                    @Header("X-Incode-Hardware-Id") String omniToken);

    @POST("omni/videoselfie/voiceconsent/add/face")
    Single<ResponseBody> addVoiceConsentFace(@Header("X-Incode-Hardware-Id") String hardwareId,
                                             @Body RequestBody voiceConsentSpeechBody);

    /**
     * A GET with only the token header; the raw configuration body is left to the caller.
     */
    @GET("omni/feature-config")
    Observable<ResponseBody> getFeatureConfig(@Header("X-Incode-Hardware-Id") String omniToken);

    /**
     * getCurrentWorkflowNode is a GET, and processWorkflowNode below is a POST with no body, so
     * both send only the token header.
     */
    @GET("omni/workflow/current/node")
    Observable<ResponseBody> getCurrentWorkflowNode(@Header("X-Incode-Hardware-Id") String omniToken);

    @POST("omni/workflow/process/node")
    Observable<ResponseBody> processWorkflowNode(@Header("X-Incode-Hardware-Id") String omniToken);

    /**
     * These three calls follow the same path pattern as the recordings calls, under
     * omni/authentication/recording, and each returns a Single.
     */
    @POST("omni/authentication/recording/create-session")
    Single<ResponseBody> createAuthenticationSession(@Header("X-Incode-Hardware-Id") String omniToken,
                                                     @Body RequestBody requestBody);

    @POST("omni/authentication/recording/record-start")
    Single<ResponseBody> startAuthenticationRecording(@Header("X-Incode-Hardware-Id") String omniToken,
                                                      @Body RequestBody requestBody);

    @POST("omni/authentication/recording/record-stop")
    Single<ResponseBody> stopAuthenticationRecording(@Header("X-Incode-Hardware-Id") String omniToken,
                                                     @Body RequestBody requestBody);

    @POST("omni/process/imss")
    Observable<ResponseBody> processImss(@Header("X-Incode-Hardware-Id") String omniToken,
                                         @Body RequestBody body);

    /**
     * Neither identify call sends the token header. Instead, X-Request-Timestamp carries a long
     * converted to its decimal text, so 42 is sent as 42.
     */
    @POST("omni/1to1/v2/identify")
    Single<ResponseBody> identifyOneToOne(@Header("X-Request-Timestamp") long timestamp,
                                          @Body RequestBody requestBody);

    @POST("omni/oneToN/v2/identify")
    Single<ResponseBody> identifyOneToN(@Header("X-Request-Timestamp") long timestamp,
                                        @Body RequestBody requestBody);

    /**
     * The path starts with api/ rather than omni/, yet it resolves against the same base URL.
     */
    @POST("api/validate/rfc")
    Single<ResponseBody> validateRfc(@Header("X-Incode-Hardware-Id") String omniToken, @Body RequestBody body);

    /**
     * Any null among type, origin or id is left out of the query.
     */
    @GET("omni/get/face-template")
    Observable<ResponseBody> getFaceTemplate(@Header("X-Incode-Hardware-Id") String omniToken,
                                             @Query("type") String type,
                                             @Query("origin") String origin,
                                             @Query("id") String id);

    /**
     * NFC data travels in the body together with the usual token header.
     */
    @POST("omni/nfc/add/nfc-data")
    Observable<ResponseBody> addNfcData(@Header("X-Incode-Hardware-Id") String omniToken,
                                        @Body RequestBody nfcDataBody);

    @POST("omni/third-party-login")
    Observable<ResponseBody> thirdPartyLogin(@Header("X-Incode-Hardware-Id") String omniToken, @Body RequestBody body);

    /**
     * A body-carrying POST, unlike processAddress and processWatchlist, which post nothing.
     */
    @POST("omni/process/government-validation")
    Observable<ResponseBody> processGovernmentValidation(@Header("X-Incode-Hardware-Id") String omniToken,
                                                         @Body RequestBody body);

    /**
     * addDeviceFingerprint, addSignature, addGeolocation and addDocumentId below all name the
     * token hardwareId and post one body each under omni/add.
     */
    @POST("omni/add/device-fingerprint")
    Observable<ResponseBody> addDeviceFingerprint(@Header("X-Incode-Hardware-Id") String hardwareId,
                                                  @Body RequestBody fingerPrintBody);

    @POST("omni/add/signature")
    Observable<ResponseBody> addSignature(@Header("X-Incode-Hardware-Id") String hardwareId,
                                          @Body RequestBody signatureBody);

    @POST("omni/add/geolocation")
    Observable<ResponseBody> addGeolocation(@Header("X-Incode-Hardware-Id") String hardwareId,
                                            @Body RequestBody geolocationBody);

    @POST("omni/add/document-id")
    Observable<ResponseBody> addDocumentId(@Header("X-Incode-Hardware-Id") String hardwareId,
                                           @Body RequestBody body);

    /**
     * A GET under a process path: it sends only the token header and no body.
     */
    @GET("omni/process/antifraud")
    Observable<ResponseBody> getAntifraudResult(@Header("X-Incode-Hardware-Id") String hardwareId);
}
