<c:if test="${not empty periodYearList}">
<p><label>Year <select id="periodYear" onchange="$('#eventGrid').jqGrid('setGridParam', {postData: {periodYear: this.value}}).trigger('reloadGrid');">
	<c:forEach var="periodYear" items="${periodYearList}"><option ${periodYear == currentPeriodYear ? 'selected="selected"' : ''}>${periodYear}</option></c:forEach>
</select></label></p>
</c:if>
<table id="eventGrid"></table><div id="eventGridPager"></div>
<script>
function eventGrid(url, colNames, colModel) {
	$("#eventGrid").jqGrid({url: "${ctx}" + url, datatype: "json", mtype: "GET", postData: {periodYear: $("#periodYear").val()},
		colNames: colNames, colModel: colModel, rowNum: 10, pager: "#eventGridPager", viewrecords: true});
}
var bookingStatusLabels = ["", "Pending", "Approved", "Rejected", "Cancelled"];
function eventStatus(labels) {
	return function(cellValue) { return labels[cellValue] || cellValue; };
}
function eventLink(url, text) {
	return '<a href="${ctx}' + url + '">' + text + '</a> ';
}
function eventPost(url, data) {
	$.post("${ctx}" + url, data, function() { $("#eventGrid").trigger("reloadGrid"); });
}
function eventAction(url, data, text) {
	return '<a href="#" onclick="eventPost(\'' + url + '\', \'' + data + '\'); return false;">' + text + '</a> ';
}
</script>
