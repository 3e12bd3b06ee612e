package com.belnenia.common.mediator.handlers;

import android.content.Context;
import android.text.TextUtils;

import com.belnenia.common.connectionmanager.ServiceResponseObject;
import com.belnenia.common.events.listeners.TextResponseListener;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.service.flight.AirService;
import com.belnenia.feature.other.other.model.criteria.FareRulesCriteria;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.network.NetworkUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Asks the air service for a contract's fare rules and hands them to the listener as list items
 * ("<li><b>Category</b>: rule</li>"): "NO INTERNET" when the device is offline, null when the
 * service answers none or a fault.
 */
public class FareRulesResponseHandler extends MediatorTask<FareRulesCriteria, String> {

    private static final Pattern RULE = Pattern.compile("<Category>(.*?)</Category>\\s*<RuleText>(.*?)</RuleText>", Pattern.DOTALL);

    private final TextResponseListener listener;

    public FareRulesResponseHandler(Context context, TextResponseListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected String doInBackground(FareRulesCriteria criteria) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return "NO INTERNET";
        }
        ServiceResponseObject reply = new AirService().fetchFareRules(context, criteria);
        if (reply == null || !reply.isSuccessful() || reply.getResponse() == null) {
            return null;
        }
        StringBuilder rules = new StringBuilder();
        Matcher rule = RULE.matcher(reply.getResponse());
        while (rule.find()) {
            rules.append("<li><b>").append(rule.group(1)).append("</b>: ").append(rule.group(2)).append("</li>");
        }
        return TextUtils.isEmpty(rules) ? null : rules.toString();
    }

    @Override
    protected void onResult(String result) {
        listener.onResponse(result);
    }

    @Override
    protected void onError(Exception error) {
        Logger.logException(error);
        listener.onResponse(null);
    }
}
