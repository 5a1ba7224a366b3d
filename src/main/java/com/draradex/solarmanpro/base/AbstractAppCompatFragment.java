package com.draradex.solarmanpro.base;

/**
 * Base of the pages hosted by the business screens.
 */
public abstract class AbstractAppCompatFragment extends AbstractFragment {
}
