package com.rennorio.cocangua.objects;

import com.rennorio.framework.objects.AnimateSprite;

/**
 * Adds nothing to AnimateSprite; all behaviour is inherited.
 */
public class Cloud extends AnimateSprite {

}
