/*
 * Builds an about page with a fixed description, the launcher icon, a version line, a contact
 * email from the "email" intent extra and a Play Store link. Before that, it forces the app into
 * day mode through simulateDayNight(0).
 */
package com.renrevan.tv;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class InfoActivity extends AppCompatActivity {

    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before the page view is built, so the night mode is set first.
        simulateDayNight(0);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Stays null when the intent carries no extras.
            email = extras.getString("email");
        }

        View aboutPage = new AboutPage(this)
                .isRTL(false)
                .setDescription("Yayın sahibi olarak kanalınızı kaldırmak istiyorsanız, kanal kimliğini doğrulayacak bir eposta gönderebilirsiniz."
                        + "en geç 48 saat içinde gerekli işlemler yapılacaktır." + "\n\n"
                        + "Uygulamanın gelişebilmesi için motivasyona ihtiyacımız olduğunu hatırlatmak isteriz. Google Play Store'dan bize yorum yazarak destek ol.")
                .setImage(R.mipmap.ic_launcher)
                .addItem(new Element().setTitle("Version 1.0"))
                .addEmail(email)
                .addPlayStore("com.renrevan.tv")
                .create();

        setContentView(aboutPage);
    }

    void simulateDayNight(/* DayNight */ int currentSetting) {
        final int DAY = 0;
        final int NIGHT = 1;
        final int FOLLOW_SYSTEM = 3;

        // Keeps only the night bits of uiMode. With currentSetting 0 (DAY) and the device in night
        // mode, the first branch sets MODE_NIGHT_NO. A value such as 2 matches no branch and
        // changes nothing. setDefaultNightMode applies to the whole app, not only this activity.
        int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        if (currentSetting == DAY && currentNightMode != Configuration.UI_MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (currentSetting == NIGHT && currentNightMode != Configuration.UI_MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (currentSetting == FOLLOW_SYSTEM) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }
}
