// Stand-in for the deals UI library's React Native host screen: there is no JS runtime here, so it
// shows no deals; the events the app sends it are kept for a run or test to read.
package com.dealsuilibrary;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;

public class BaseDealActivity extends AppCompatActivity {

    public interface DealCallback {
        void onDealSelected(String selectedDeal, BaseDealActivity callback);
    }

    private final List<String> sentEvents = new ArrayList<>();

    public void sendEvent(String moduleName, String eventName, WritableMap params) {
        sentEvents.add(eventName);
    }

    public List<String> getSentEvents() {
        return sentEvents;
    }
}
