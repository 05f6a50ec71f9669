package com.solrodor.easyclientaa.model.response;

import java.io.Serializable;

/**
 * Element of the ProductAdditionalInfoResponse lists. Serializable like that class; nothing reads
 * its content yet.
 */
public class AssetPortfolioModel implements Serializable {
}
