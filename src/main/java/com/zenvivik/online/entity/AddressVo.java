/*
 * Response type that adds the list of Address records in data to ResultVo.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class AddressVo extends ResultVo {
    public List<Address> data;
}
