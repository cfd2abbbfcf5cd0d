package ru.terrakok.cicerone.commands;

/** Stand-in for Cicerone's SystemMessage command: show a short message to the user. */
public class SystemMessage implements Command {
    private final String message;

    public SystemMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
