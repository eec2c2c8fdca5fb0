package com.app.module.form;

import java.io.Serializable;

/** What one screen hands to the next through the router's "intentParam". */
public class Form implements Serializable {
}
