package com.belnenia.feature.other.currency.views.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import fb.belnenia.domain.portal.currency.ICurrency;

/**
 * The currencies prices can be shown in, each with what the amount typed (in US dollars) comes
 * to in it at the loaded rates. Picking one makes it the app's currency.
 */
public class CurrencyConverterActivity extends BaseActivity {

    static final List<String> CODES = Arrays.asList("USD", "CAD", "GBP", "EUR", "AUD", "MXN");

    private ArrayAdapter<String> adapter;
    private EditText amountInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_currency_converter);
        amountInput = findViewById(R.id.currencyAmountInput);
        ListView list = findViewById(R.id.currenciesGroup);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<>());
        list.setAdapter(adapter);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setItemChecked(CODES.indexOf(CurrencyFormatter.getSelectedCurrency().getCode()), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            CurrencyFormatter.setCurrentCurrency(CurrencyFormatter.fromCurrencyCode(CODES.get(position)));
            EventBus.getDefault().post(new CurrencyChangedEvent());
            setResult(RESULT_OK);
            finish();
        });
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showAmounts();
            }
        });
        showAmounts();
    }

    private void showAmounts() {
        float amount;
        try {
            amount = Float.parseFloat(amountInput.getText().toString());
        } catch (NumberFormatException notANumber) {
            amount = 0f;
        }
        adapter.clear();
        for (String code : CODES) {
            ICurrency currency = CurrencyFormatter.fromCurrencyCode(code);
            adapter.add(code + "  " + CurrencyFormatter.formatPrice(amount, false, currency, CurrencyFormatter.getRate(currency)));
        }
    }

    /**
     * Posted when a currency was picked here.
     */
    public static class CurrencyChangedEvent {
    }
}
