package example;

import android.app.Activity;
import android.os.Bundle;

/**
 * The example host: a game's Activity that hands itself to each part's start and prints what
 * comes back. Each part's calls are in a class of their own beside this one.
 */
public class GameActivity extends Activity {

    static void print(String what, Object answer) {
        System.out.println("[example] " + what + ": " + answer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BridgeDemo.run(this);
        SoundDemo.run(this);
        UpgradeDemo.run(this);
        PlatformDemo.run(this, new Runnable() {
            @Override
            public void run() {
                PaidCheckDemo.run(GameActivity.this);
                AccountDemo.run(GameActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        RechargeDemo.run(GameActivity.this, new Runnable() {
                            @Override
                            public void run() {
                                PagesDemo.run(GameActivity.this);
                                CloudDemo.run(GameActivity.this, new Runnable() {
                                    @Override
                                    public void run() {
                                        QuitNoticeDemo.run(GameActivity.this);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
        RtmDemo.run();
        MessagesDemo.run();
        PropertiesDemo.run();
    }
}
