/*
 * Runs cloud saves, achievements, friends and charts strictly one after another through a static
 * queue of steps. run and its helpers only enqueue Runnables, with the caller's then last, and a
 * single next() starts the first. Every listener ends in answered, which prints the reply and
 * polls the next step. So a step starts only after the previous call has answered, with success or
 * failure, and the order of step calls is the order of execution.
 */
package example;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.m4399.operate.Archive;
import cn.m4399.operate.CloudArchive;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;
import cn.m4399.operate.api.Achievement;
import cn.m4399.operate.api.AchievementDetail;
import cn.m4399.operate.api.ChartDescriptor;
import cn.m4399.operate.api.ChartItem;
import cn.m4399.operate.api.Friendship;
import cn.m4399.operate.api.FriendshipModel;
import cn.m4399.operate.api.GameChart;
import cn.m4399.operate.api.OpeDataListener;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

/**
 * Cloud saves, achievements, friends and charts, as a game calls them: the cloud saves' init, the
 * player's sign-in, then the calls; each call waits for the answer of the one before and prints it.
 */
class CloudDemo {
    /** The achievements and the chart that the launcher registers with the platform stand-in. */
    static final String ACHIEVEMENT = "dragons";
    /**
     * The same board id is used for the score updates and the rank query, and the launcher
     * registers its chart under it.
     */
    static final int BOARD = 1;
    private static final String KEY = PlatformDemo.GAME_KEY;
    /**
     * Pending calls, first in, first out. A call that never answers leaves every later step, then
     * included, waiting.
     */
    private static final Queue<Runnable> steps = new ArrayDeque<>();

    static void run(final Activity activity, Runnable then) {
        step(new Runnable() {
            @Override
            public void run() {
                // Only onSuccess and onFailure advance the queue. onUserChanged just prints, since
                // it is not the reply to a step.
                CloudArchive.init(KEY, new CloudArchive.InitListener() {
                    @Override
                    public void onUserChanged(@Nullable CloudArchive previous, @Nullable CloudArchive current) {
                        GameActivity.print("cloud user changed", (current == null ? "no session" : "a new session")
                                + " for " + OperateCenter.getInstance().getCurrentAccount());
                    }

                    @Override
                    public void onSuccess() {
                        answered("cloud init", true);
                    }

                    @Override
                    public void onFailure(int code, @NonNull String msg) {
                        answered("cloud init failed", code + " " + msg);
                    }
                });
            }
        });
        step(new Runnable() {
            @Override
            public void run() {
                OperateCenter.getInstance().login(activity, new OperateCenter.OnLoginFinishedListener() {
                    @Override
                    public void onLoginFinished(boolean result, int code, User acc) {
                        answered("cloud demo login", result + ", " + acc);
                    }
                });
            }
        });
        // Two saves with ids 1 and 2; the read below asks for id 2, the second one written here.
        save(new Archive(1, "Forest, level 3", "{\"hp\":80,\"gold\":120}"));
        save(new Archive(2, "Castle, level 7", "{\"hp\":45,\"gold\":900}"));
        step(new Runnable() {
            @Override
            public void run() {
                // getCloudArchive is called when the step runs, not when it is queued, so it comes
                // after the init and login steps have answered.
                CloudArchive.getCloudArchive().get(2, new CloudArchive.GetListener() {
                    @Override
                    public void onSuccess(@NonNull Archive result) {
                        answered("cloud save 2 read back", result);
                    }

                    @Override
                    public void onFailure(int code, @NonNull String msg) {
                        answered("cloud read failed", code + " " + msg);
                    }
                });
            }
        });
        step(new Runnable() {
            @Override
            public void run() {
                CloudArchive.getCloudArchive().list(new CloudArchive.ListListener() {
                    @Override
                    public void onSuccess(@NonNull List<Archive> result) {
                        answered("cloud saves listed", result);
                    }

                    @Override
                    public void onFailure(int code, @NonNull String msg) {
                        answered("cloud list failed", code + " " + msg);
                    }
                });
            }
        });
        // These helpers only queue further steps; nothing runs before next() below.
        achievements();
        friends();
        charts();
        // then is queued last, so the caller goes on only after the chart query has answered.
        step(then);
        // The single kick that starts the chain; every later step is started from answered.
        next();
    }

    private static void achievements() {
        step(new Runnable() {
            @Override
            public void run() {
                // The key is set and the first query made in one step, so the query always follows
                // the init.
                Achievement.init(KEY);
                Achievement.getGameAchievement(CloudDemo.<List<AchievementDetail>>print("game achievements"));
            }
        });
        step(new Runnable() {
            @Override
            public void run() {
                Achievement.initRole(KEY, "knight", CloudDemo.<Void>print("achievement role inited"));
            }
        });
        // The row array is final so both anonymous steps can capture it and read it later. After
        // each mode and value, the role's list is read again to show that update's effect.
        for (final Object[] update : new Object[][]{{Achievement.UpdateMode.UPDATE_ADD, 3}, {Achievement.UpdateMode.UPDATE_ADD, 2},
                {Achievement.UpdateMode.UPDATE_SET, 4}, {Achievement.UpdateMode.UPDATE_MAX, 9}, {Achievement.UpdateMode.UPDATE_MAX, 1}}) {
            step(new Runnable() {
                @Override
                public void run() {
                    Achievement.updateAchievement(KEY, "knight", (Achievement.UpdateMode) update[0], ACHIEVEMENT, (Integer) update[1],
                            CloudDemo.<Void>print("achievement " + update[0] + " " + update[1]));
                }
            });
            step(new Runnable() {
                @Override
                public void run() {
                    Achievement.getAchievementList(KEY, "knight", CloudDemo.<List<AchievementDetail>>print("  role's achievements"));
                }
            });
        }
    }

    private static void friends() {
        step(new Runnable() {
            @Override
            public void run() {
                // getPtUser returns at once and is only printed; the follow reply is what advances
                // the queue.
                GameActivity.print("platform user", Friendship.getPtUser());
                Friendship.follow("1001", CloudDemo.<Void>print("followed 1001"));
            }
        });
        // The friend list is read after the follow and again after the unfollow, so the two
        // printouts can be compared.
        listFriends();
        step(new Runnable() {
            @Override
            public void run() {
                Friendship.unfollow("1001", CloudDemo.<Void>print("unfollowed 1001"));
            }
        });
        listFriends();
    }

    private static void listFriends() {
        step(new Runnable() {
            @Override
            public void run() {
                Friendship.list(0, 10, CloudDemo.<FriendshipModel>print("  friends"));
            }
        });
    }

    private static void charts() {
        step(new Runnable() {
            @Override
            public void run() {
                GameChart.init(KEY);
                GameChart.getGameChart(CloudDemo.<List<ChartDescriptor>>print("game charts"));
            }
        });
        // knight is posted twice, 1200 then the lower 900, so the two new-best replies for one
        // role can be compared.
        for (final Object[] role : new Object[][]{{"knight", 1200f}, {"archer", 1500f}, {"knight", 900f}}) {
            step(new Runnable() {
                @Override
                public void run() {
                    GameChart.updateByRole(KEY, BOARD, (String) role[0], "The " + role[0], "server 1", (Float) role[1],
                            CloudDemo.<Boolean>print("chart " + role[0] + " " + role[1] + ", new best"));
                }
            });
        }
        step(new Runnable() {
            @Override
            public void run() {
                // Read only after all three updates have answered.
                GameChart.getChartByRange(KEY, BOARD, 1, 10, CloudDemo.<List<ChartItem>>print("chart ranks 1 to 10"));
            }
        });
    }

    /**
     * The archive is captured so the success line names what was saved.
     */
    private static void save(final Archive archive) {
        step(new Runnable() {
            @Override
            public void run() {
                CloudArchive.getCloudArchive().save(archive, new CloudArchive.SaveListener() {
                    @Override
                    public void onSuccess() {
                        answered("cloud saved", archive);
                    }

                    @Override
                    public void onFailure(int code, @NonNull String msg) {
                        answered("cloud save failed", code + " " + msg);
                    }
                });
            }
        });
    }

    /**
     * Adapts a typed reply to the queue. A null payload, as from the Void calls, prints as ok. A
     * failure prints its code and message. Both paths call answered, so a failed call does not
     * stop the chain.
     */
    private static <T> OpeDataListener<T> print(final String what) {
        return new OpeDataListener<T>() {
            @Override
            public void onSuccess(T data) {
                answered(what, data == null ? "ok" : data);
            }

            @Override
            public void onFailure(int code, @NonNull String message) {
                answered(what + " failed", code + " " + message);
            }
        };
    }

    private static void step(Runnable step) {
        steps.add(step);
    }

    /**
     * Printing comes before next(), so output follows call order even when the next step answers
     * at once.
     */
    private static void answered(String what, Object answer) {
        GameActivity.print(what, answer);
        next();
    }

    private static void next() {
        // poll gives null once the queue is empty, which ends the chain. A step that answers
        // synchronously starts the following one inside this call, so the chain can nest on the
        // stack.
        Runnable step = steps.poll();
        if (step != null) {
            step.run();
        }
    }
}
