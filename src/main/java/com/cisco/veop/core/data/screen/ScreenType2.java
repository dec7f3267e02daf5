package com.cisco.veop.core.data.screen;

/**
 * What a screen request asks for; it tells the parser what the response's data holds.
 */
public enum ScreenType2 {
    UNKNOWN,
    HUB,
    CHANNEL,
    ERROR,
    CLIENT_ERROR,
    FULLSCREEN,
    ACTIONMENU,
    TRICKMODE,
    FILTER,
    GUIDE,
    FULLCONTENT,
    SEARCH,
    SETTINGS,
    EVENTS,
    GRID_PAGE
}
