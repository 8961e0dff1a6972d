package com.zaltavan.turntoadapterclient.domain.use_cases;

import com.zaltavan.turntoadapterclient.TurnToAdapterClient;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToException;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToProduct;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToProductDimension;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToProductDimensionsRequest;
import com.zaltavan.turntoadapterclient.domain.repositories.TurnToRepository;
import com.zaltavan.turntoadapterclient.domain.services.ErrorResponseHandler;
import com.zaltavan.turntoadapterclient.domain.services.SchedulerProvider;

import io.reactivex.Observable;

import java.util.List;

public class GetTurnToProductDimensionsUseCase extends BaseUseCase<GetTurnToProductDimensionsRequest, List<? extends TurnToProductDimension>> {
    private final TurnToRepository repository;

    public GetTurnToProductDimensionsUseCase(SchedulerProvider schedulerProvider,
                                             ErrorResponseHandler errorResponseHandler, TurnToRepository repository) {
        super(schedulerProvider, errorResponseHandler);

        this.repository = repository;
    }

    @Override
    Observable<List<? extends TurnToProductDimension>> createObservable(GetTurnToProductDimensionsRequest request) {
        // Repository failures go through the handler with the SkuNotFound type and the
        // SKU_NOT_FOUND code. The handler's returned Throwable is re-emitted as the error.
        return repository.getProductDimensions(request)
                .onErrorResumeNext((Throwable throwable) -> Observable.error(getErrorResponseHandler()
                        .checkForErrorResponseType(throwable, TurnToException.Type.SkuNotFound,
                                TurnToAdapterClient.ResponseCodes.SKU_NOT_FOUND)))
                .map(turnToProducts -> {
                    // Only the first product's dimensions are returned; any further products in
                    // the list are ignored.
                    if (turnToProducts.size() > 0)
                        return ((TurnToProduct) turnToProducts.get(0)).getDimensions();

                    throw new TurnToException(TurnToException.Type.SkuNotFound);
                });
    }

    @Override
    boolean validateRequestParams(GetTurnToProductDimensionsRequest request) {
        // The SKU must contain at least one non-whitespace character, so a SKU of "  " is
        // rejected.
        return request != null && request.getSku() != null && request.getSku().trim().length() > 0;
    }
}
