package ru.terrakok.cicerone.commands;

/** Stand-in for Cicerone's BackTo command: go back to the screen with the key, or to the root when null. */
public class BackTo implements Command {
    private final String screenKey;

    public BackTo(String screenKey) {
        this.screenKey = screenKey;
    }

    public String getScreenKey() {
        return screenKey;
    }
}
