package com.belnenia.feature.other.language.views.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.language.models.LanguageManager;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.List;

import fb.belnenia.domain.portal.language.ILanguage;

/**
 * Lets the user pick the language the app is shown in.
 */
public class LanguageManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_select_language);
        List<ILanguage> languages = LanguageManager.getAvailableLanguages();
        List<String> names = new ArrayList<>();
        for (ILanguage language : languages) {
            names.add(language.getName());
        }
        ListView list = findViewById(R.id.languagesGroup);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener((parent, view, position, id) -> {
            LanguageManager.setCurrentLanguage(languages.get(position));
            LanguageManager.refreshLanguage(this);
            finish();
        });
    }
}
