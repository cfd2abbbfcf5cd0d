package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Stand-in for Cicerone's Navigator: carries out the commands a Router sends. */
public interface Navigator {
    void applyCommands(Command[] commands);
}
