<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:set var="natureId" value="${tdsNatureOfPaymentBO.tdsNatureOfPaymentId}" />
<h3><c:out value="${tdsNatureOfPaymentBO.sectionCode} ${tdsNatureOfPaymentBO.natureOfPaymentTitle}" /></h3>
<p><a href="#" onclick="$('#rateDetails').load('${ctx}/ajaxadmin/addAccountStatutoryRateDetails.htm?tdsNatureOfPaymentId=${natureId}'); return false;">New rate</a></p>
<table id="rateGrid"></table>
<div id="rateDetails"></div>
<script>
$("#rateGrid").jqGrid({
	url: "${ctx}/ajaxadmin/getStatutoryAccountRateGrid.htm?tdsNatureOfPaymentId=${natureId}", datatype: "json", mtype: "GET",
	colNames: ["Deductee", "From", "Rate %", ""],
	colModel: [{name: "deductee", sortable: false}, {name: "from", sortable: false}, {name: "rate", sortable: false},
		{name: "actions", sortable: false, formatter: function(cell, options) {
			return "<a href='#' onclick='$(\"#rateDetails\").load(\"${ctx}/ajaxadmin/editAccountStatutoryRateDetails.htm?tdsNatureOfPaymentId=${natureId}&tdsPaymentTaxRateDetailsId=" + options.rowId + "\"); return false;'>Edit</a>";
		}}],
	rowNum: 1000
});
</script>
