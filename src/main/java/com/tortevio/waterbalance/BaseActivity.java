/*
 * An empty AppCompatActivity subclass that adds no behaviour of its own.
 */
package com.tortevio.waterbalance;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {



}
