package ru.terrakok.cicerone.android.support;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedList;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;
import ru.terrakok.cicerone.commands.SystemMessage;

/**
 * Stand-in for Cicerone's SupportAppNavigator (not served by any registry): a screen key opens the
 * activity that createActivityIntent names, or else the fragment that createFragment makes, in the
 * container. A forwarded fragment goes on the fragment manager's back stack under its key; the
 * root screen (a replace on an empty stack, or the first screen forwarded into an empty container)
 * holds no entry. Back pops while the stack holds an entry and leaves the activity when it holds
 * none.
 */
public abstract class SupportAppNavigator implements Navigator {
    private final FragmentActivity activity;
    private final int containerId;
    /**
     * The screen keys on the fragment back stack, oldest first, as Cicerone keeps them: copied
     * from the fragment manager before each batch of commands and kept up by the commands.
     */
    protected LinkedList<String> localStackCopy = new LinkedList<>();

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        activity.getSupportFragmentManager().executePendingTransactions();
        copyStackToLocal();
        for (Command command : commands) {
            executeCommand(command);
        }
    }

    private void copyStackToLocal() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        localStackCopy = new LinkedList<>();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            localStackCopy.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
    }

    protected void executeCommand(Command command) {
        if (command instanceof Forward) {
            forward((Forward) command);
        } else if (command instanceof Replace) {
            replace((Replace) command);
        } else if (command instanceof BackTo) {
            backTo((BackTo) command);
        } else if (command instanceof Back) {
            back();
        } else if (command instanceof SystemMessage) {
            showSystemMessage(((SystemMessage) command).getMessage());
        }
    }

    protected void forward(Forward command) {
        Intent intent = createActivityIntent(activity, command.getScreenKey(), command.getTransitionData());
        if (intent != null) {
            activity.startActivity(intent);
            return;
        }
        Fragment fragment = createFragment(command.getScreenKey(), command.getTransitionData());
        if (fragment == null) {
            unknownScreen(command);
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.executePendingTransactions();
        if (localStackCopy.isEmpty() && fragmentManager.findFragmentById(containerId) == null) {
            // the flow's first screen, in an empty container, is its root: Back on it leaves
            fragmentManager.beginTransaction().replace(containerId, fragment).commit();
            return;
        }
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(command.getScreenKey())
                .commit();
        localStackCopy.add(command.getScreenKey());
    }

    protected void replace(Replace command) {
        Intent intent = createActivityIntent(activity, command.getScreenKey(), command.getTransitionData());
        if (intent != null) {
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        Fragment fragment = createFragment(command.getScreenKey(), command.getTransitionData());
        if (fragment == null) {
            unknownScreen(command);
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (localStackCopy.isEmpty()) { // the root screen: no back stack entry, Back on it leaves
            fragmentManager.beginTransaction().replace(containerId, fragment).commit();
            fragmentManager.executePendingTransactions(); // at once, as below
            return;
        }
        fragmentManager.popBackStackImmediate(); // at once: the screen it replaces goes, and its work with it, before anything it posted runs
        localStackCopy.pollLast();
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(command.getScreenKey())
                .commit();
        localStackCopy.add(command.getScreenKey());
    }

    protected void back() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (!localStackCopy.isEmpty()) {
            fragmentManager.popBackStack();
            localStackCopy.pollLast();
        } else {
            exit();
        }
    }

    protected void backTo(BackTo command) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (command.getScreenKey() == null) { // to the root screen, which holds no back stack entry
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            localStackCopy.clear();
            return;
        }
        for (int i = fragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (command.getScreenKey().equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                fragmentManager.popBackStack(command.getScreenKey(), 0);
                return;
            }
        }
        unknownScreen(command);
    }

    protected void exit() {
        activity.finish();
    }

    protected void showSystemMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    protected void unknownScreen(Command command) {
        throw new RuntimeException("Can't create a screen for " + command);
    }

    protected abstract Intent createActivityIntent(Context context, String screenKey, Object data);

    protected abstract Fragment createFragment(String screenKey, Object data);
}
