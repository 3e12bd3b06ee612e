package com.belnenia.di;

import android.os.Handler;
import android.os.Looper;

import com.belnenia.di.component.AppComponent;
import com.belnenia.di.module.FilterModule;
import com.belnenia.feature.flight.filter.model.FilterState;

import fb.belnenia.executor.PostExecutionThread;
import fb.belnenia.executor.ThreadExecutor;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The flight filter screen's component: the filter state its pages share, where its work runs and
 * where the results come back (the main thread).
 */
public final class FilterComponent {

    private final AppComponent appComponent;
    private final FilterModule filterModule;
    private final Scheduler mainThread = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    private FilterComponent(AppComponent appComponent, FilterModule filterModule) {
        this.appComponent = appComponent;
        this.filterModule = filterModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public FilterState getFilterModel() {
        return filterModule.getFilterState();
    }

    public ThreadExecutor getThreadExecutor() {
        return command -> appComponent.getBackgroundExecutor().execute(command);
    }

    public PostExecutionThread getPostExecutionThread() {
        return () -> mainThread;
    }

    public static final class Builder {
        private AppComponent appComponent;
        private FilterModule filterModule;

        public Builder appConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder filterModule(FilterModule filterModule) {
            this.filterModule = filterModule;
            return this;
        }

        public FilterComponent build() {
            return new FilterComponent(appComponent, filterModule);
        }
    }
}
