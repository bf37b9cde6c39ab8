package com.rennorio.cocangua.objects;

import com.rennorio.framework.objects.AnimationObject;

/**
 * Adds nothing; all animation behaviour comes from AnimationObject.
 */
public class Moon extends AnimationObject {
}
