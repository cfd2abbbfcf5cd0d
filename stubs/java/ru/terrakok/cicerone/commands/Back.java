package ru.terrakok.cicerone.commands;

/** Stand-in for Cicerone's Back command: close the current screen. */
public class Back implements Command {
}
