/*
 * Adds to ResultVo a package-private data list of EvaluateStore records.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class EvaluateStoreVo extends ResultVo {
    List<EvaluateStore> data;
}
