/*
 * Callback for reporting that a Section's checked state changed, along with the new checked value.
 */
package com.zenvivik.online.adapter;

import com.zenvivik.online.entity.Section;

public interface SectionStateChangeListener {

    void onSectionStateChanged(Section section, boolean isChecked);

}
