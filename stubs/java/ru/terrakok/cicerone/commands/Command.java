package ru.terrakok.cicerone.commands;

/** Stand-in for Cicerone's Command (ru.terrakok.cicerone, not served by any registry): one navigation step. */
public interface Command {
}
