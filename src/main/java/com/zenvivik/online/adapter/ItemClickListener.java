/*
 * Callback with two overloads, one receiving a clicked CircleType and one a Section.
 */
package com.zenvivik.online.adapter;

import com.zenvivik.online.entity.CircleType;
import com.zenvivik.online.entity.Section;

public interface ItemClickListener {

    void itemClicked(CircleType data);

    void itemClicked(Section data);

}
