/*
 * Keeps booking progress in a fragment that survives re-creation, and starts booking service
 * requests through ActivityNavigator. A caller builds a snapshot with createCollection, stores it
 * with setCollection and reads it back with getCollection. The snapshot sits in a static field, so
 * all instances of this fragment share one value. submitBookingRequest passes this fragment into
 * each BookingServiceRequest it builds.
 */
package com.belnenia.feature.other.other.views.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.service.BookingServiceRequest;
import com.belnenia.common.mediator.service.ServiceRequestWrapper;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.viewmodel.AirBookingResultModel;

import fb.belnenia.interfaces.listeners.BookingResultListener;

import java.io.Serializable;

public class BookingNextHeadlessFragment extends Fragment implements Serializable {

    /**
     * Because the field is static, it outlives any single fragment instance and stays null until
     * setCollection is first called.
     */
    private static BookingNextCollection currentCollection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pointing to the same instance on re-creation (will not instantiate the object when re-created).
        setRetainInstance(true);
    }

    public BookingNextCollection getCollection(){
        return currentCollection;
    }

    public void setCollection(BookingNextCollection collection){
        currentCollection = collection;
    }

    /**
     * Only builds the snapshot; nothing is stored until it is passed to setCollection.
     */
    public BookingNextCollection createCollection(AirBookingResultModel resultModel, boolean isRequestRunning, int status){
        return new BookingNextCollection(resultModel, isRequestRunning, status);
    }

    public void submitBookingRequest(Context context, boolean throwIntent, BookingServiceRequest.Callback behavior,
                                     AirBookingCriteria criteria, BookingResultListener listener) {
        // With throwIntent the request gets a null listener and the criteria go straight to
        // execute. Otherwise the listener is attached, the criteria travel inside a
        // ServiceRequestWrapper, and execute gets null.
        if(throwIntent) {
            BookingServiceRequest request = new BookingServiceRequest(context,
                    behavior,
                    this, null);
            ActivityNavigator.execute(request,criteria);
        } else {
            BookingServiceRequest internal = new BookingServiceRequest(context,
                    behavior,
                    this,
                    listener);
            ServiceRequestWrapper request = new ServiceRequestWrapper(context,
                    internal,
                    criteria);
            ActivityNavigator.execute(request, null);
        }
    }

    /**
     * The values are fixed in the constructor and there are no setters, so changing them means
     * building a new snapshot. As a non-static inner class, each snapshot is tied to the fragment
     * that made it.
     */
    public class BookingNextCollection implements Serializable {

        AirBookingResultModel airBookingResultModel;
        boolean isBookingRequestRunning = false;
        int progressStatus = 0;

        BookingNextCollection(AirBookingResultModel resultModel, boolean isRequestRunning, int status){
            airBookingResultModel = resultModel;
            isBookingRequestRunning = isRequestRunning;
            progressStatus = status;
        }

        public AirBookingResultModel getResultModel(){
            return airBookingResultModel;
        }

        public boolean isRequestRunning(){
            return isBookingRequestRunning;
        }

        public int getProgressStatus(){
            return progressStatus;
        }
    }
}
