package com.rennorio.cocangua.objects;

import com.rennorio.framework.objects.AnimationObject;

/**
 * Adds nothing to AnimationObject; all behaviour is inherited.
 */
public class Cloud extends AnimationObject {

}
