/*
 * Places a dust animation next to a horse by subtracting a fixed offset from the horse's x and y,
 * with the offset chosen by the virtual screen width.
 */
package com.rennorio.cocangua.objects;

import com.rennorio.cocangua.utils.GameConfig;
import com.rennorio.framework.objects.AnimationObject;

public class Dust extends AnimationObject{
    

    /**
     * Any width other than the four listed uses the largest offset, 104 in x and 133 in y.
     */
    public void setPosition(Horse pv_horse){
        if(GameConfig.VIRTUAL_WIDTH == 480){ 
            setPosition(pv_horse.getX() - 33f, pv_horse.getY() - 42f);
        }
        else if(GameConfig.VIRTUAL_WIDTH == 720){
            setPosition(pv_horse.getX() - 49f, pv_horse.getY() - 62f);
        }
        else if(GameConfig.VIRTUAL_WIDTH == 1080){
            setPosition(pv_horse.getX() - 73f, pv_horse.getY() - 93f);
        }
        else if(GameConfig.VIRTUAL_WIDTH == 768){
            setPosition(pv_horse.getX() - 52f, pv_horse.getY() - 66f);
        }
        else{
            setPosition(pv_horse.getX() - 104f, pv_horse.getY() - 133f);
        }
        
    }

}
