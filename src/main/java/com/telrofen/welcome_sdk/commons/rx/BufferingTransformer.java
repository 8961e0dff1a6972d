package com.telrofen.welcome_sdk.commons.rx;

import hu.akarnokd.rxjava2.operators.ObservableTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

// The valve of RxJava2Extensions (its ObservableValve is package-private): buffers items while other says false.
final class BufferingTransformer<T> implements ObservableTransformer<T, T> {
    private final ObservableSource<Boolean> other;
    private final boolean defaultOpen;
    private final int bufferSize;

    BufferingTransformer(Observable<? extends T> source, ObservableSource<Boolean> other, boolean defaultOpen,
            int bufferSize) {
        this.other = other;
        this.defaultOpen = defaultOpen;
        this.bufferSize = bufferSize;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.compose(ObservableTransformers.<T>valve(other, defaultOpen, bufferSize));
    }
}
