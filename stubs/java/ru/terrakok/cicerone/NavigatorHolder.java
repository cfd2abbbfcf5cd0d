package ru.terrakok.cicerone;

/** Stand-in for Cicerone's NavigatorHolder: the screen attaches its navigator while it is resumed. */
public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
