package com.ralvadex.dm.lib.modules.shared.page;

/**
 * The dashboard pages' shared service, bound once per activity by PageModule so that the pages of
 * one activity share it. It holds no state of its own yet.
 */
public class PageService {

    public PageService() {
    }
}
