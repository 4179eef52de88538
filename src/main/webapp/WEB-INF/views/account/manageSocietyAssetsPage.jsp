<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Sub-ledgers</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="pageMode" value="${sessionScope.sessionCommonModelMap.pageRandorMode}" />
<c:set var="headId" value="${accountLedgerTypeHeadBO.accountLedgerTypeHeadId}" />
<h2><c:out value="${accountLedgerTypeHeadBO.ledgerHeadTitle}" /></h2>
<c:choose>
<c:when test="${accountLedgerTypeHeadBO.isCaptureDataAutomatic}">
<table id="memberLedgerGrid"></table><div id="memberLedgerGridPager"></div>
<script>
$("#memberLedgerGrid").jqGrid({
	url: "${ctx}/ajaxaccount/getSocietySubledgerDetailsGridForMemberProperty.htm", postData: {accountLedgerHeadId: ${headId}}, datatype: "json", mtype: "GET",
	colNames: ["Ledger", "Opening", "Closing"],
	colModel: [{name: "title", sortable: false}, {name: "opening", sortable: false, align: "right"}, {name: "closing", sortable: false, align: "right"}],
	rowNum: 20, pager: "#memberLedgerGridPager", viewrecords: true
});
</script>
</c:when>
<c:otherwise>
<c:if test="${pageMode != 'viewMode'}"><button type="button" onclick="loadSubLedgerForm('addNewSubLedgerDetailsPage.htm?assetsLookupId=${headId}')">New sub-ledger</button></c:if>
<div id="subLedgerList"></div>
<div id="subLedgerForm"></div>
<script>
function loadSubLedgers() { $("#subLedgerForm").empty(); $("#subLedgerList").load("${ctx}/ajaxaccount/getSocietySubledgerDetailsByLookupPage.htm?assetsLookupId=${headId}"); }
function loadSubLedgerForm(url) { $("#subLedgerForm").load("${ctx}/ajaxaccount/" + url); }
function subLedgerAction(url, accountLedgerSubTypeId) {
	$.post("${ctx}/ajaxaccount/" + url, {accountLedgerSubTypeId: accountLedgerSubTypeId}, function(data) {
		if (data.message) alert(data.message);
		loadSubLedgers();
	}, "json");
	return false;
}
loadSubLedgers();
</script>
</c:otherwise>
</c:choose>
<p><a href="${ctx}/account/manageLedgerPage.htm">All ledger heads</a></p>
</body>
</html>
