/*
 * Adds a checked flag to a LanguageEntity, with equality based on name and code.
 */
package com.velsarix.musicplayer.mp3player.entity;

public class SuggestLanguageEntity extends LanguageEntity{

    private boolean isChecked;

    public SuggestLanguageEntity(String name, String code, boolean isChecked) {
        super(name, code);
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    /**
     * Matches only objects whose runtime class is exactly SuggestLanguageEntity and whose code and
     * name are equal; isChecked is ignored, and this object's code and name must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if(o != null && o.getClass() == SuggestLanguageEntity.class){
            SuggestLanguageEntity temp = ((SuggestLanguageEntity) o);
            if(getCode().equals(temp.getCode()) && getName().equals(temp.getName())){
                result = true;
            }
        }
        return result;
    }
}
