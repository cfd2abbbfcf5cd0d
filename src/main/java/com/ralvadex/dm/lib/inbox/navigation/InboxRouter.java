/*
 * Screen router for the inbox: it gives ScreenRouter ViewIds.inboxContainer as the fragment
 * container and registers which screen keys open fragments and which start activities. Keys in
 * incoming ScreenStructs, such as those InboxNavigator builds, must match these strings exactly.
 */
package com.ralvadex.dm.lib.inbox.navigation;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.features.chat.activities.DealerChatActivity;
import com.ralvadex.dm.lib.features.news.activities.ArticleActivity;
import com.ralvadex.dm.lib.domain.inbox.ui.MessageDetailFragment;
import com.ralvadex.dm.lib.domain.inbox.ui.PushInboxFragment;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public class InboxRouter extends ScreenRouter {
    public InboxRouter(BaseActivity activity,
                       UserSessionManager sessionManager,
                       AppConfig appConfig) {
        super(activity, ViewIds.inboxContainer, sessionManager, appConfig);
        // Fragment keys are shown inside the inbox container, while "KEY_CHAT" and "OFFER" start
        // separate activities.
        registerFragment("KEY_INBOX_MAIN", PushInboxFragment::new);
        registerActivity("KEY_CHAT", DealerChatActivity.class);
        registerFragment("KEY_INBOX_INFO_FRAGMENT", MessageDetailFragment::new);
        registerActivity("OFFER", ArticleActivity.class);
    }
}
