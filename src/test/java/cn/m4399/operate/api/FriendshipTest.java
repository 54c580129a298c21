/*
 * Walks one friendship between u1 and u2 through follow, invite, list, search and unfollow,
 * switching the signed-in user with GameStart.signIn on the same activity. The helpers make one
 * Friendship call with an Answer and read its data before returning, so every step sees the reply
 * to the step before it.
 */
package cn.m4399.operate.api;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.m4399.operate.GameStart;
import cn.m4399.operate.GameStart.Answer;
import cn.m4399.operate.PlatformRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendshipTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(true);

    @Test
    public void aFollowAndAnInviteThenRelationsListedUntilUnfollowed() throws Exception {
        Activity activity = GameStart.init();
        GameStart.signIn(platform, activity, "u1");
        // u1 follows u2; once u2 is signed in, u1 lists as a FOLLOWER.
        call("follow", "u2");
        GameStart.signIn(platform, activity, "u2");
        Answer<Void> invited = new Answer<>();
        Friendship.invite(activity, "u1", invited);
        invited.data();
        assertEquals(Friendship.FOLLOWER, list().getFriends().get(0).getRelation());
        // u2 following back turns the relation to MUTUAL, both in the list and in a search for u1.
        call("follow", "u1");
        FriendshipModel friends = list();
        assertEquals("u1", friends.getFriends().get(0).getUid());
        assertEquals(Friendship.MUTUAL, friends.getFriends().get(0).getRelation());
        Answer<FriendshipModel> found = new Answer<>();
        Friendship.search("u1", found);
        assertEquals(Friendship.MUTUAL, found.data().getFriends().get(0).getRelation());

        // Unfollowing removes only u2's side, so u1 is back to FOLLOWER.
        call("unfollow", "u1");
        assertEquals(Friendship.FOLLOWER, list().getFriends().get(0).getRelation());
    }

    /**
     * Any word other than "follow" unfollows.
     */
    private static void call(String what, String uid) throws InterruptedException {
        Answer<Void> answer = new Answer<>();
        if (what.equals("follow")) {
            Friendship.follow(uid, answer);
        } else {
            Friendship.unfollow(uid, answer);
        }
        answer.data();
    }

    private static FriendshipModel list() throws InterruptedException {
        Answer<FriendshipModel> answer = new Answer<>();
        Friendship.list(0, 10, answer);
        return answer.data();
    }
}
