<?xml version="1.0" encoding="UTF-8"?>
<!-- Renders the bean document of org.brivavik.xslgen.JavaClass as Java source. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

    <xsl:output method="text"/>

    <xsl:template match="/bean">
        <xsl:value-of select="comment"/>
        <xsl:text>&#10;</xsl:text>
        <xsl:if test="string(package)">
            <xsl:text>package </xsl:text>
            <xsl:value-of select="package"/>
            <xsl:text>;&#10;&#10;</xsl:text>
        </xsl:if>
        <xsl:for-each select="import/name">
            <xsl:text>import </xsl:text>
            <xsl:value-of select="."/>
            <xsl:text>;&#10;</xsl:text>
        </xsl:for-each>
        <xsl:text>&#10;</xsl:text>
        <xsl:value-of select="modifier"/>
        <xsl:text> class </xsl:text>
        <xsl:value-of select="name"/>
        <xsl:if test="string(extends)">
            <xsl:text> extends </xsl:text>
            <xsl:value-of select="extends"/>
        </xsl:if>
        <xsl:if test="implements/name">
            <xsl:text> implements </xsl:text>
            <xsl:call-template name="list">
                <xsl:with-param name="names" select="implements/name"/>
            </xsl:call-template>
        </xsl:if>
        <xsl:text>&#10;{&#10;</xsl:text>
        <xsl:apply-templates select="attribute"/>
        <xsl:apply-templates select="method"/>
        <xsl:text>}&#10;</xsl:text>
    </xsl:template>

    <xsl:template match="attribute">
        <xsl:value-of select="comment"/>
        <xsl:text>&#10;    </xsl:text>
        <xsl:value-of select="modifier"/>
        <xsl:text> </xsl:text>
        <xsl:value-of select="type"/>
        <xsl:text> </xsl:text>
        <xsl:value-of select="name"/>
        <xsl:if test="initializer">
            <xsl:text> = </xsl:text>
            <xsl:value-of select="initializer"/>
        </xsl:if>
        <xsl:text>;&#10;</xsl:text>
    </xsl:template>

    <xsl:template match="method">
        <xsl:value-of select="comment"/>
        <xsl:text>&#10;    </xsl:text>
        <xsl:value-of select="modifier"/>
        <xsl:text> </xsl:text>
        <xsl:value-of select="return"/>
        <xsl:text> </xsl:text>
        <xsl:value-of select="name"/>
        <xsl:text>(</xsl:text>
        <xsl:call-template name="list">
            <xsl:with-param name="names" select="parameters/name"/>
        </xsl:call-template>
        <xsl:text>)</xsl:text>
        <xsl:if test="throws/name">
            <xsl:text> throws </xsl:text>
            <xsl:call-template name="list">
                <xsl:with-param name="names" select="throws/name"/>
            </xsl:call-template>
        </xsl:if>
        <xsl:text>&#10;    {&#10;</xsl:text>
        <xsl:value-of select="body"/>
        <xsl:text>&#10;    }&#10;</xsl:text>
    </xsl:template>

    <!-- The names, separated by commas. -->
    <xsl:template name="list">
        <xsl:param name="names"/>
        <xsl:for-each select="$names">
            <xsl:if test="position() &gt; 1">
                <xsl:text>, </xsl:text>
            </xsl:if>
            <xsl:value-of select="."/>
        </xsl:for-each>
    </xsl:template>

</xsl:stylesheet>
