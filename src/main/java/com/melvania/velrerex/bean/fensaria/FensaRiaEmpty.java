package com.melvania.velrerex.bean.fensaria;

import app.fensaria.FensaRiaItem;

/**
 * Carries no data; only its type distinguishes it from the other FensaRiaItem entries.
 */
public class FensaRiaEmpty extends FensaRiaItem {
}
