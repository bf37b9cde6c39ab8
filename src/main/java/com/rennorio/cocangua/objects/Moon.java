package com.rennorio.cocangua.objects;

import com.rennorio.framework.objects.AnimateSprite;

/**
 * Adds nothing; all animation behaviour comes from AnimateSprite.
 */
public class Moon extends AnimateSprite {
}
