package com.daltevex.util.swing.border;

import javax.swing.border.EtchedBorder;

/**
 * Lowered etched border.
 */
public class SimpleEtchedBorder extends EtchedBorder {
}
